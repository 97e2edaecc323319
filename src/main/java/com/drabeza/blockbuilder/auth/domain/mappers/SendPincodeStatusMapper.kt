/*
 * Converts the SDK's pincode-sending status into the domain AuthRequestPincodeResponse, so callers
 * outside the SDK see only the domain ResponseCode. Each branch wraps the code of the same name,
 * except the connection-failure status, which becomes ERROR_NETWORK_UNAVAILABLE.
 */
package com.drabeza.blockbuilder.auth.domain.mappers

import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeStatus

/**
 * This when is an expression with no else branch, so every SendPincodeStatus value must have a
 * branch here. A value added to that type stops this file from compiling until it is mapped.
 */
internal fun SendPincodeStatus.toAuthRequestPincodeResponse() =
    when (this) {
        SendPincodeStatus.SUCCESS -> AuthRequestPincodeResponse(AuthRequestPincodeResponse.ResponseCode.SUCCESS)
        // Connection failures are reported to the domain as the network being unavailable.
        SendPincodeStatus.SERVER_ERROR_CONNECTION_FAILURE -> AuthRequestPincodeResponse(AuthRequestPincodeResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE)
        SendPincodeStatus.UNKNOWN_ERROR -> AuthRequestPincodeResponse(AuthRequestPincodeResponse.ResponseCode.UNKNOWN_ERROR)
        SendPincodeStatus.ERROR_INVALID_MSISDN -> AuthRequestPincodeResponse(AuthRequestPincodeResponse.ResponseCode.ERROR_INVALID_MSISDN)
        SendPincodeStatus.SERVER_ERROR_INVALID_CONFIGURATION -> AuthRequestPincodeResponse(AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_INVALID_CONFIGURATION)
        SendPincodeStatus.SERVER_ERROR_SENDING_PINCODE -> AuthRequestPincodeResponse(AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_SENDING_PINCODE)
        SendPincodeStatus.SERVER_ERROR_PARSING_RESPONSE -> AuthRequestPincodeResponse(AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_PARSING_RESPONSE)
        SendPincodeStatus.SERVER_ERROR_UNEXPECTED_RESPONSE -> AuthRequestPincodeResponse(AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_UNEXPECTED_RESPONSE)
        SendPincodeStatus.SERVER_ERROR_UNKNOWN -> AuthRequestPincodeResponse(AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_UNKNOWN)
        SendPincodeStatus.SERVER_ERROR_COULD_NOT_DETECT_CARRIER -> AuthRequestPincodeResponse(AuthRequestPincodeResponse.ResponseCode.SERVER_ERROR_COULD_NOT_DETECT_CARRIER)
    }
