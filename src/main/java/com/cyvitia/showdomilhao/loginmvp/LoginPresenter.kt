/*
 * Events the phone login screen passes to its presenter, including the typed number and the terms
 * checkbox.
 */
package com.cyvitia.showdomilhao.loginmvp

interface LoginPresenter {
    fun setSubscriptionMode(subscriptionMode: Boolean)
    fun onConfirmClicked(phoneNumber: String, termsAccepted: Boolean)
    fun onTermsLinkClicked()
}
