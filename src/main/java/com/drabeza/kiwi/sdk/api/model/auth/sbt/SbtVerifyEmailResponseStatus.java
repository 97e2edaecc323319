package com.drabeza.kiwi.sdk.api.model.auth.sbt;

/**
 * Outcome of an sbt e-mail check.
 */
public enum SbtVerifyEmailResponseStatus {
    /**
     * A missing server status becomes ERROR_PARSING_SERVER_RESPONSE, and GENERIC_ERROR becomes
     * UNKNOWN_ERROR.
     */
    SUCCESS, EMAIL_EXISTS, EMAIL_DOES_NOT_EXIST, ERROR_NETWORK_ERROR, ERROR_PARSING_SERVER_RESPONSE, UNKNOWN_ERROR
}
