/*
 * Wraps KiwiAuthenticationManagement so that each authentication call returns an RxJava Single.
 * Token, logout and Facebook calls are converted with toSingle, while the MSISDN sign-in and
 * sign-up calls bridge a listener through Single.create. In those listener bridges both the error
 * and the success callbacks emit a value, so those Singles never fail from the listener. Callers
 * must inspect the returned response or status to tell the outcomes apart.
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.extensions.toSingle
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener

import io.reactivex.Single

class RxKiwiAuthenticationManagement(private val kiwiAuthenticationManagement: KiwiAuthenticationManagement) {
    fun checkMsisdnExists(msisdn: Long): Single<CheckCredentialExistsStatus> =
            kiwiAuthenticationManagement.checkMsisdnExists(msisdn).toSingle()

    fun logout(): Single<LogoutResultStatus> = kiwiAuthenticationManagement.logout().toSingle()

    fun retrieveAuthenticationToken(): Single<String> = kiwiAuthenticationManagement.retrieveAuthenticationToken().toSingle()

    fun signInWithFacebookToken(token: String): Single<SignInResponse> =
            kiwiAuthenticationManagement.signInWithFacebookToken(token).toSingle()

    /**
     * pincodeTimeout is passed to the SDK unchanged. A failed sign-in arrives as a normal
     * SignInResponse value, so downstream code must check its content rather than rely on onError.
     */
    fun signInWithMsisdn(msisdn: Long, pincodeTimeout: Int): Single<SignInResponse> = Single.create { subscriber ->
        kiwiAuthenticationManagement.signInWithMsisdn(msisdn, pincodeTimeout, object : MsisdnPinAuthenticationSignInListener {
            override fun onError(error: SignInResponse) {
                subscriber.onSuccess(error)
            }

            override fun onSuccess(response: SignInResponse) {
                subscriber.onSuccess(response)
            }
        })
    }

    /**
     * Uses the same bridging as signInWithMsisdn: the pincode is forwarded as given, and a failed
     * attempt is emitted as a successful SignInResponse.
     */
    fun signInWithMsisdnAndPincode(msisdn: Long, pincode: String): Single<SignInResponse> = Single.create { subscriber ->
        kiwiAuthenticationManagement.signInWithMsisdnAndPincode(msisdn, pincode, object : MsisdnPinAuthenticationSignInListener {
            override fun onError(error: SignInResponse) {
                subscriber.onSuccess(error)
            }

            override fun onSuccess(response: SignInResponse) {
                subscriber.onSuccess(response)
            }
        })
    }

    fun signUpWithFacebookToken(token: String): Single<SignUpResponse> =
            kiwiAuthenticationManagement.signUpWithFacebookToken(token).toSingle()

    /**
     * Only signUpResultStatus is kept from the SignUpResponse, whichever callback fires, so the
     * rest of the response is not visible to callers.
     */
    fun signUpWithMsisdn(msisdn: Long, pincodeTimeout: Int): Single<SignUpResultStatus> = Single.create { subscriber ->
        kiwiAuthenticationManagement.signUpWithMsisdn(msisdn, pincodeTimeout, object : MsisdnPinAuthenticationSignUpListener {
            override fun onError(error: SignUpResponse) {
                subscriber.onSuccess(error.signUpResultStatus)
            }

            override fun onSuccess(response: SignUpResponse) {
                subscriber.onSuccess(response.signUpResultStatus)
            }
        })
    }

    /**
     * Mirrors signUpWithMsisdn, taking a pincode instead of a timeout. Error and success both
     * reduce to the response's status.
     */
    fun signUpWithMsisdnAndPincode(msisdn: Long, pincode: String): Single<SignUpResultStatus> = Single.create { subscriber ->
        kiwiAuthenticationManagement.signUpWithMsisdnAndPincode(msisdn, pincode, object : MsisdnPinAuthenticationSignUpListener {
            override fun onError(error: SignUpResponse) {
                subscriber.onSuccess(error.signUpResultStatus)
            }

            override fun onSuccess(response: SignUpResponse) {
                subscriber.onSuccess(response.signUpResultStatus)
            }
        })
    }
}
