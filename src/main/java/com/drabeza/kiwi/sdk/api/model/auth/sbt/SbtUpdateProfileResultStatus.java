package com.drabeza.kiwi.sdk.api.model.auth.sbt;

/**
 * Outcome of an sbt profile update.
 */
public enum SbtUpdateProfileResultStatus {
    SUCCESS, ERROR_NOT_LOGGED_IN, ERROR_NETWORK_ERROR, ERROR_PARSING_SERVER_RESPONSE, UNKNOWN_ERROR
}
