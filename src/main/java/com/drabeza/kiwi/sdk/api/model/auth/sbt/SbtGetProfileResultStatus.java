package com.drabeza.kiwi.sdk.api.model.auth.sbt;

public enum SbtGetProfileResultStatus {
    SUCCESS, ERROR_PARSING_SERVER_RESPONSE, ERROR_NETWORK_ERROR, ERROR_NOT_LOGGED_IN, UNKNOWN_ERROR
}
