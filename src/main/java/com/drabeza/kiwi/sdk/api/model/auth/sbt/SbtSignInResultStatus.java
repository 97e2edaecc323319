package com.drabeza.kiwi.sdk.api.model.auth.sbt;

/**
 * Outcome of an sbt sign in.
 */
public enum SbtSignInResultStatus {
    SUCCESS, ERROR_INVALID_CREDENTIALS, ERROR_NETWORK_ERROR, ERROR_PARSING_SERVER_RESPONSE, UNKNOWN_ERROR
}
