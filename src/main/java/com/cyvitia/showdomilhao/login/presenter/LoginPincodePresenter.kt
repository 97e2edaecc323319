/*
 * Turns a PIN typed on the screen into a sign-in result and then the next screen. The number and
 * flow kind must be set through setMsisdn before confirmPincode or resendSms run, because both
 * read the stored number. The auth calls run on the io scheduler, and every outcome is reduced to
 * one sign-in response code. The main thread maps that code to a view call, and on success the
 * account refresh decides where the screen goes.
 */
package com.cyvitia.showdomilhao.login.presenter

import com.cyvitia.showdomilhao.core.auth.KiwiAuthenticationHelper
import com.cyvitia.showdomilhao.core.auth.callback.UpdateLocalAccountInformationCallback
import com.cyvitia.showdomilhao.login.LoginPincodeView
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Signs in with the phone number and the PIN sent by SMS, signing up first a number that has no
 * account yet; once the account's ids are refreshed, the subscription flow returns to its caller and
 * the plain login opens the main screen.
 */
class LoginPincodePresenter(
        private val view: LoginPincodeView,
        private val msisdnPinAuth: AuthModule.MsisdnPinAuth
) {

    private var msisdn = 0L
    /**
     * Read only once the account refresh succeeds: true finishes the screen with a result, and
     * false opens the main screen.
     */
    private var isSubscriptionFlow = false

    fun setMsisdn(msisdn: Long, isSubscriptionFlow: Boolean) {
        this.msisdn = msisdn
        this.isSubscriptionFlow = isSubscriptionFlow
    }

    fun confirmPincode(pincode: String) {
        // An empty PIN is rejected here, with no loading shown and no auth call.
        if (pincode.isEmpty()) {
            view.showEmptyPinError()
            return
        }
        view.showLoading()
        // Each branch of the flatMap ends as a sign-in response code, so the subscriber below
        // handles one type whatever path ran.
        msisdnPinAuth.signIn(msisdn, pincode)
                .flatMap { response ->
                    if (response.responseCode == AuthSignInResponse.ResponseCode.ACCOUNT_DOES_NOT_EXIST) {
                        // A number without an account is signed up with the same PIN and then
                        // signed in again.
                        msisdnPinAuth.signUp(msisdn, pincode).flatMap { signUp ->
                            if (signUp.responseCode == AuthSignUpResponse.ResponseCode.SUCCESS) {
                                // Only the second sign-in's code counts; its other response fields
                                // are dropped.
                                msisdnPinAuth.signIn(msisdn, pincode).map { it.responseCode }
                            } else {
                                // A failed sign-up's code is translated into the sign-in enum, so
                                // INVALID_PINCODE becomes INVALID_PIN_CODE and shows the same PIN
                                // error.
                                Single.just(signUp.responseCode.toSignInCode())
                            }
                        }
                    } else {
                        Single.just(response.responseCode)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseCode ->
                    view.hideLoading()
                    // Any code other than SUCCESS and INVALID_PIN_CODE, including ERROR_GENERAL
                    // from a failed sign-up, falls to the error dialog.
                    when (responseCode) {
                        AuthSignInResponse.ResponseCode.SUCCESS -> updateLocalAccountInfo()
                        AuthSignInResponse.ResponseCode.INVALID_PIN_CODE -> view.showInvalidPinError()
                        else -> view.showErrorDialog()
                    }
                }, {
                    // Reached when one of the chained calls fails outright rather than answering
                    // with a code.
                    view.hideLoading()
                    view.showUnexpectedError()
                })
    }

    private fun updateLocalAccountInfo() {
        KiwiAuthenticationHelper.updateLocalAccountInformation(object : UpdateLocalAccountInformationCallback {
            override fun onSuccess(profile: SbtProfile?) {
                // The refreshed profile is not used here; only the flow flag picks the exit.
                if (isSubscriptionFlow) view.finishWithResult() else view.navigateToMain()
            }

            override fun onError() = view.showErrorDialog()
        })
    }

    /**
     * Asks for a new SMS for the stored number. A successful reply is ignored, and only a failed
     * call is reported.
     */
    fun resendSms() {
        msisdnPinAuth.requestPincode(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { view.showUnexpectedError() })
    }

    /**
     * Maps sign-up codes onto sign-in codes: SUCCESS and INVALID_PINCODE have counterparts, and
     * every other code becomes ERROR_GENERAL.
     */
    private fun AuthSignUpResponse.ResponseCode.toSignInCode() = when (this) {
        AuthSignUpResponse.ResponseCode.SUCCESS -> AuthSignInResponse.ResponseCode.SUCCESS
        AuthSignUpResponse.ResponseCode.INVALID_PINCODE -> AuthSignInResponse.ResponseCode.INVALID_PIN_CODE
        else -> AuthSignInResponse.ResponseCode.ERROR_GENERAL
    }
}
