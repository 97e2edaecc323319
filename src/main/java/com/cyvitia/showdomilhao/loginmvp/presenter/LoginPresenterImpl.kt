/*
 * Validates the phone login form in a fixed order. Once the form passes, it asks the auth module
 * for an SMS PIN off the main thread. The stored subscription mode is read only when the PIN
 * screen opens, and it decides whether that screen opens for a result.
 */
package com.cyvitia.showdomilhao.loginmvp.presenter

import com.cyvitia.showdomilhao.loginmvp.LoginPresenter
import com.cyvitia.showdomilhao.loginmvp.LoginView
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse
import com.drabeza.blockbuilder.auth.provideMsisdnPinAuth
import com.drabeza.blockbuilder.auth.utils.isValidMsisdn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Phone login: checks the number and the terms, asks for the PIN by SMS and opens the PIN
 * screen (for a result in the subscription flow).
 */
class LoginPresenterImpl(
        private val view: LoginView,
        private val msisdnPinAuth: AuthModule.MsisdnPinAuth = provideMsisdnPinAuth()
) : LoginPresenter {

    private var subscriptionMode = false

    /**
     * The view is initialized as soon as the presenter is built, so the view must be ready to take
     * calls when it constructs this.
     */
    init {
        view.initialize()
    }

    override fun setSubscriptionMode(subscriptionMode: Boolean) {
        this.subscriptionMode = subscriptionMode
        if (subscriptionMode) view.showSubscriptionSummary()
    }

    override fun onConfirmClicked(phoneNumber: String, termsAccepted: Boolean) {
        // The checks run in order and only the first failure shows: an empty number, then a
        // malformed one, then unticked terms.
        when {
            phoneNumber.isEmpty() -> view.showEmptyPhoneMessage()
            !phoneNumber.isValidMsisdn() -> view.showInvalidPhoneMessage()
            !termsAccepted -> view.showTermsNotAcceptedMessage()
            else -> requestPincode(phoneNumber.toLong())
        }
    }

    override fun onTermsLinkClicked() {
        view.openTermsOfUse()
    }

    private fun requestPincode(msisdn: Long) {
        view.showLoading()
        msisdnPinAuth.requestPincode(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.hideLoading()
                    when (response.responseCode) {
                        // The number goes to the PIN screen as its sessionId, and the subscription
                        // mode as forResult.
                        AuthRequestPincodeResponse.ResponseCode.SUCCESS -> view.openPincodeScreen(msisdn, subscriptionMode)
                        // A number the server rejects shows the same message as one that fails the
                        // local check.
                        AuthRequestPincodeResponse.ResponseCode.ERROR_INVALID_MSISDN -> view.showInvalidPhoneMessage()
                        else -> view.showErrorDialog()
                    }
                }, {
                    view.hideLoading()
                    view.showUnexpectedError()
                })
    }
}
