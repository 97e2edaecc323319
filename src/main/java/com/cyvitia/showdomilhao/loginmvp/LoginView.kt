/*
 * Screen operations the phone login presenter drives: validation messages, error reporting,
 * loading, the terms page, and opening the PIN screen with the number.
 */
package com.cyvitia.showdomilhao.loginmvp

interface LoginView {
    fun initialize()
    fun showSubscriptionSummary()
    fun showEmptyPhoneMessage()
    fun showInvalidPhoneMessage()
    fun showTermsNotAcceptedMessage()
    fun showErrorDialog()
    fun showUnexpectedError()
    fun openTermsOfUse()
    fun openPincodeScreen(sessionId: Long, forResult: Boolean)
    fun showLoading()
    fun hideLoading()
}
