package com.drabeza.kiwi.sdk.api.model.auth.sbt;

public enum SbtUpdateProfileResultStatus {
    ERROR_PARSING_SERVER_RESPONSE, ERROR_NETWORK_ERROR, UNKNOWN_ERROR
}
