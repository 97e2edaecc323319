package com.drabeza.kiwi.sdk.api.model.auth.sbt;

public enum SbtSignInResultStatus {
    UNKNOWN_ERROR, SUCCESS, ERROR_PARSING_SERVER_RESPONSE, ERROR_NETWORK_ERROR
}
