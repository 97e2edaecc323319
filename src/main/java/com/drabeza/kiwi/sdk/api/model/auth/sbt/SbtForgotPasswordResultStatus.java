package com.drabeza.kiwi.sdk.api.model.auth.sbt;

/**
 * Outcome of an sbt forgot password request.
 */
public enum SbtForgotPasswordResultStatus {
    SUCCESS, ERROR_EMAIL_NOT_FOUND, ERROR_NETWORK_ERROR, ERROR_PARSING_SERVER_RESPONSE, UNKNOWN_ERROR
}
