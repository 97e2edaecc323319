/*
 * Lists the callbacks a consent presenter uses to drive the screen: set link URLs, choose visible
 * consent checkboxes, end loading, report errors and finish.
 */
package com.drabeza.blockbuilder.privacy.flow.consent.view

interface PrivacyConsentView {
    fun initView(
        privacyPolicyUrl: String,
        termsOfUseUrl: String
    )

    fun displayGenericErrorDialog()
    fun hideLoading()
    fun finishFlowWithSuccess()
    fun showTermsOfUseAndPrivacyPolicyCheckboxes()
    fun showPrivacyPolicyCheckbox()
    fun showTermsOfUseCheckbox()
    fun showFirstTimeConsent()
    fun displayAcceptPrivacyPolicyError()
    fun displayAcceptTermsError()
}
