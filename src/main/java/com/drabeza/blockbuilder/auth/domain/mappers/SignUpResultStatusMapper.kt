/*
 * Maps the SDK's sign-up result status onto a domain AuthSignUpResponse code. A few specific
 * failures get their own codes, and all other statuses fall into a general error.
 */
package com.drabeza.blockbuilder.auth.domain.mappers

import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus

internal fun SignUpResultStatus.toAuthSignUpResponse() : AuthSignUpResponse {
    return when (this) {
        SignUpResultStatus.SUCCESS -> {
            AuthSignUpResponse(AuthSignUpResponse.ResponseCode.SUCCESS)
        }
        SignUpResultStatus.SERVER_ERROR_INVALID_CREDENTIAL -> {
            AuthSignUpResponse(AuthSignUpResponse.ResponseCode.INVALID_PINCODE)
        }
        SignUpResultStatus.SERVER_ERROR_CREDENTIAL_ALREADY_EXISTS -> {
            AuthSignUpResponse(AuthSignUpResponse.ResponseCode.ACCOUNT_ALREADY_EXIST)
        }
        SignUpResultStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION -> {
            AuthSignUpResponse(AuthSignUpResponse.ResponseCode.TIMEOUT)
        }
        // Connection failures are reported to the domain as the network being unavailable.
        SignUpResultStatus.SERVER_ERROR_CONNECTION_FAILURE -> {
            AuthSignUpResponse(AuthSignUpResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE)
        }
        else -> {
            // The else branch makes this when complete, so any status not matched above, including
            // values added to SignUpResultStatus later, compiles without change and becomes
            // ERROR_GENERAL.
            AuthSignUpResponse(AuthSignUpResponse.ResponseCode.ERROR_GENERAL)
        }
    }
}
