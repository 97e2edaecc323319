package com.drabeza.kiwi.sdk.api.model.auth.sbt;

public enum SbtSignUpResultStatus {
    UNKNOWN_ERROR, ERROR_PARSING_SERVER_RESPONSE, ERROR_NETWORK_ERROR
}
