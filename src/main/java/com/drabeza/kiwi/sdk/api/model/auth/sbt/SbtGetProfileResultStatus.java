package com.drabeza.kiwi.sdk.api.model.auth.sbt;

/**
 * Outcome of an sbt profile fetch.
 */
public enum SbtGetProfileResultStatus {
    SUCCESS, ERROR_NOT_LOGGED_IN, ERROR_NETWORK_ERROR, ERROR_PARSING_SERVER_RESPONSE, UNKNOWN_ERROR
}
