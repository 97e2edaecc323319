/*
 * Adapts the RxKiwi authentication services to AuthModule.MsisdnPinAuth and converts SDK results
 * into the module's own response types through mapper extensions. Existence checks and all sign-in
 * and sign-up calls go through kiwiAuthenticationManagement. Sending a pincode and reading the
 * last received one go through the MSISDN-pin management service. Sign-in and sign-up without a
 * pincode also pass a timeout read from AuthConfigurationManager. The class keeps no state of its
 * own, so each method is a single delegated call followed by a mapping step.
 */
package com.drabeza.blockbuilder.auth.providers

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManager
import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse
import com.drabeza.blockbuilder.auth.domain.mappers.toAuthRequestPincodeResponse
import com.drabeza.blockbuilder.auth.domain.mappers.toAuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.mappers.toAuthSignUpResponse
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationMsisdnPinManagement
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus

import io.reactivex.Single

/**
 * This class is responsible to manage authentication using MSISDN Pincode
 */
internal class MsisdnPinAuthImpl(
    private val kiwiAuthenticationManagement: RxKiwiAuthenticationManagement,
    private val kiwiAuthenticationMsisdnPinManagement: RxKiwiAuthenticationMsisdnPinManagement,
    private val authConfigurationManager: AuthConfigurationManager
) : AuthModule.MsisdnPinAuth {
    /**
     * CREDENTIAL_EXISTS gives true and CREDENTIAL_DOES_NOT_EXIST gives false. Any other status
     * fails the Single with CheckMsisdnError carrying that status, so callers must handle the
     * error path and not read it as false.
     */
    override fun checkMsisdnExists(msisdn: Long): Single<Boolean> {
        return kiwiAuthenticationManagement.checkMsisdnExists(msisdn = msisdn)
            .flatMap { status ->
                when (status) {
                    CheckCredentialExistsStatus.CREDENTIAL_EXISTS -> Single.just(true)
                    CheckCredentialExistsStatus.CREDENTIAL_DOES_NOT_EXIST -> Single.just(false)
                    else -> Single.error(
                        AuthModule.MsisdnPinAuth.KiwiMsisdnLoginError.CheckMsisdnError(status)
                    )
                }
            }
    }

    /**
     * Only sendPincodeStatus is kept and converted by toAuthRequestPincodeResponse, and every
     * other field of the SDK response is dropped.
     */
    override fun requestPincode(msisdn: Long): Single<AuthRequestPincodeResponse> {
        return kiwiAuthenticationMsisdnPinManagement.sendPincode(msisdn)
            .map { sendPincodeResponse ->
                sendPincodeResponse.sendPincodeStatus.toAuthRequestPincodeResponse()
            }
    }

    /**
     * Passes straight through to the pin management service with no mapping or error translation.
     */
    override fun retrieveLastReceivedPincode(): Single<String> {
        return kiwiAuthenticationMsisdnPinManagement.retrieveLastReceivedPincode()
    }

    /**
     * The timeout is read from configuration at each call, so a changed setting applies to the
     * next sign-in.
     */
    override fun signIn(msisdn: Long): Single<AuthSignInResponse> {
        return kiwiAuthenticationManagement.signInWithMsisdn(
            msisdn = msisdn,
            pincodeTimeout = authConfigurationManager.pincodeTimeout()
        ).map { signInWithMsisdnResponse ->
            signInWithMsisdnResponse.toAuthSignInResponse()
        }
    }

    /**
     * Registration counterpart of the pincode-less sign-in, using the same configured timeout.
     */
    override fun signUp(msisdn: Long): Single<AuthSignUpResponse> {
        return kiwiAuthenticationManagement.signUpWithMsisdn(
            msisdn = msisdn,
            pincodeTimeout = authConfigurationManager.pincodeTimeout()
        ).map { signUpWithMsisdnResponse ->
            signUpWithMsisdnResponse.toAuthSignUpResponse()
        }
    }

    /**
     * Overload for a caller that already holds the pincode, and no configured timeout is passed on
     * this path.
     */
    override fun signIn(msisdn: Long, pincode: String): Single<AuthSignInResponse> {
        return kiwiAuthenticationManagement.signInWithMsisdnAndPincode(msisdn, pincode)
            .map { signInWithMsisdnResponse ->
                signInWithMsisdnResponse.toAuthSignInResponse()
            }
    }

    /**
     * Registration counterpart of the pincode overload, also without a timeout.
     */
    override fun signUp(msisdn: Long, pincode: String): Single<AuthSignUpResponse> {
        return kiwiAuthenticationManagement.signUpWithMsisdnAndPincode(msisdn, pincode)
            .map { signUpWithMsisdnResponse ->
                signUpWithMsisdnResponse.toAuthSignUpResponse()
            }
    }
}
