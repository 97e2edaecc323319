package com.drabeza.kiwi.sdk.api.model.auth;

/**
 * Outcome of a logout.
 */
public enum LogoutResultStatus {
    /**
     * NOT_LOGGED_IN is a separate value from UNKNOWN_ERROR.
     */
    SUCCESS, NOT_LOGGED_IN, UNKNOWN_ERROR
}
