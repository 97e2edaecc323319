package com.drabeza.kiwi.sdk.api.model.auth;

/**
 * Outcome of an authentication token refresh.
 */
public enum RefreshTokenResultStatus {
    /**
     * SUCCESS is the only value here that is not a failure.
     */
    SUCCESS, SERVER_REJECTED_REQUEST, UNKNOWN_ERROR, NOT_LOGGED_IN
}
