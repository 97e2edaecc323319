package com.drabeza.kiwi.sdk.api.model.auth.sbt;

/**
 * Outcome of an sbt sign up.
 */
public enum SbtSignUpResultStatus {
    SUCCESS, ERROR_EMAIL_ALREADY_EXISTS, ERROR_NETWORK_ERROR, ERROR_PARSING_SERVER_RESPONSE, UNKNOWN_ERROR
}
