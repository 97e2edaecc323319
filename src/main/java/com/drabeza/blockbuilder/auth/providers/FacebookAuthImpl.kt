/*
 * Turns a Facebook login into a Kiwi sign-in. FacebookLoginHelper yields a LoginResult, and its
 * access token is sent to Kiwi sign up and then sign in. The outcome is mapped to an
 * AuthSignInResponse. Both login overloads run through the same SignInKiwiTransformer, while
 * logout and activity-result handling go straight to the helper.
 */
package com.drabeza.blockbuilder.auth.providers

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.facebook.login.LoginResult
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.AuthModule.FacebookAuth.KiwiFacebookLoginError
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.mappers.toAuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.mappers.toAuthSignUpResponse
import com.drabeza.blockbuilder.auth.facebook.FacebookLoginHelper
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationManagement
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal class FacebookAuthImpl(
    private val kiwiAuthenticationManagement: RxKiwiAuthenticationManagement,
    private val facebookLoginHelper: FacebookLoginHelper
) : AuthModule.FacebookAuth {

    override fun login(
        fragment: Fragment,
        permissions: Collection<String>
    ) = facebookLoginHelper
        .logInWithReadPermissions(fragment, permissions)
        .compose(SignInKiwiTransformer())

    override fun logout(): Completable {
        return facebookLoginHelper.logOut()
    }

    override fun postLoginActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        return facebookLoginHelper.postLoginActivityResult(requestCode, resultCode, data)
    }

    override fun login(
        activity: Activity,
        permissions: Collection<String>
    ) = facebookLoginHelper
        .logInWithReadPermissions(activity, permissions)
        .compose(SignInKiwiTransformer())

    /**
     * Declared inner so the transformer can call startKiwiFacebookLoginFlow on the enclosing
     * instance and use its Kiwi management object.
     */
    private inner class SignInKiwiTransformer: SingleTransformer<LoginResult, AuthSignInResponse> {
        override fun apply(upstream: Single<LoginResult>): SingleSource<AuthSignInResponse> =
            upstream
                .map {
                    // A null token is replaced by an empty string instead of making the map step
                    // emit null, which RxJava would turn into an error; the Kiwi calls then
                    // receive that string.
                    it.accessToken.token ?: ""
                }
                .flatMap { token ->
                    startKiwiFacebookLoginFlow(token)
                }
                .flatMap {
                    // Only SUCCESS continues. Any other status becomes a SignInError that carries
                    // the mapped response, so subscribers get it through onError rather than
                    // onSuccess.
                    when (it.signInResultStatus) {
                        SignInResultStatus.SUCCESS -> Single.just(it)
                        else -> Single.error(
                            KiwiFacebookLoginError.SignInError(
                                it.toAuthSignInResponse()
                            )
                        )
                    }
                }
                .map {
                    // Runs after the status check, so only successful sign-in responses are mapped
                    // here.
                    it.toAuthSignInResponse()
                }

    }

    /**
     * Signs up with the Facebook token and, when the sign up succeeds or the
     * credential already exists, signs in with the same token.
     */
    private fun startKiwiFacebookLoginFlow(token: String): Single<SignInResponse> {
        return kiwiAuthenticationManagement
            .signUpWithFacebookToken(token)
            .flatMap<SignInResponse> {
                // SERVER_ERROR_CREDENTIAL_ALREADY_EXISTS counts as success. An account that is
                // already registered therefore goes on to sign in instead of failing at sign up.
                val signUpSuccess = when (it.signUpResultStatus) {
                    SignUpResultStatus.SUCCESS -> {
                        true
                    }
                    SignUpResultStatus.SERVER_ERROR_CREDENTIAL_ALREADY_EXISTS -> {
                        true
                    }
                    else -> {
                        false
                    }
                }

                if (signUpSuccess) {
                    // The same token is reused for sign in, so the sign-in call only starts after
                    // sign up has emitted.
                    kiwiAuthenticationManagement.signInWithFacebookToken(token)
                } else {
                    // Any other sign-up status ends the chain with a SignUpError, and sign in is
                    // never attempted.
                    Single.error(KiwiFacebookLoginError.SignUpError(it.signUpResultStatus.toAuthSignUpResponse()))
                }
            }
    }
}
