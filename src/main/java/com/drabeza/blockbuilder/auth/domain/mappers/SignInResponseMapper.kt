/*
 * Turns an SDK sign-in result into the domain AuthSignInResponse, which also carries the account
 * UUID as text and whether the account has a usable subscription. Both extra fields are computed
 * first and passed to every branch, so failure responses still carry any profile data that came
 * back.
 */
package com.drabeza.blockbuilder.auth.domain.mappers

import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus

internal fun SignInResponse.toAuthSignInResponse(): AuthSignInResponse {
    // A missing status is treated as UNKNOWN_ERROR, which has no branch below and so ends as
    // ERROR_GENERAL.
    val resultStatus = (signInResultStatus ?: SignInResultStatus.UNKNOWN_ERROR)
    // Empty string when the profile, its account info or the UUID is null.
    val sAccountUUID = (accountProfile?.accountInfo?.accountUUID?.toString()?: "")
    var isValidSubscription = false

    // True if any subscription is ACTIVE or TRIAL, and later entries cannot reset it. A null or
    // empty list leaves it false.
    accountProfile?.subscriptions?.forEach {
        val status = it.subscriptionStatus
        if ( status == SubscriptionStatus.ACTIVE || status == SubscriptionStatus.TRIAL) {
            isValidSubscription = true
        }
    }

    return when (resultStatus) {
        // A credential that is not yet validated is still reported as success.
        SignInResultStatus.SUCCESS_CREDENTIAL_NOT_VALIDATED,
        SignInResultStatus.SUCCESS -> {
            AuthSignInResponse(AuthSignInResponse.ResponseCode.SUCCESS, sAccountUUID, isValidSubscription)
        }
        SignInResultStatus.SERVER_ERROR_INVALID_CREDENTIAL -> {
            AuthSignInResponse(AuthSignInResponse.ResponseCode.INVALID_PIN_CODE, sAccountUUID, isValidSubscription)
        }
        SignInResultStatus.ERROR_CREDENTIAL_DOES_NOT_EXIST -> {
            AuthSignInResponse(AuthSignInResponse.ResponseCode.ACCOUNT_DOES_NOT_EXIST, sAccountUUID, isValidSubscription)
        }
        SignInResultStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION -> {
            AuthSignInResponse(AuthSignInResponse.ResponseCode.TIMEOUT, sAccountUUID, isValidSubscription)
        }
        SignInResultStatus.SERVER_ERROR_CONNECTION_FAILURE -> {
            AuthSignInResponse(AuthSignInResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE, sAccountUUID, isValidSubscription)
        }
        else -> {
            // Every status not matched above, including a null status, becomes ERROR_GENERAL.
            AuthSignInResponse(AuthSignInResponse.ResponseCode.ERROR_GENERAL, sAccountUUID, isValidSubscription)
        }
    }
}
