package com.drabeza.kiwi.sdk.api.model.auth;

/**
 * Outcome of a sign in with an authentication token.
 */
public enum SignInWithTokenResultStatus {
    /**
     * Two values begin with SUCCESS. A test for SUCCESS alone does not match
     * SUCCESS_ALREADY_LOGGED_TO_TOKEN.
     */
    SUCCESS_ALREADY_LOGGED_TO_TOKEN, SUCCESS, INVALID_TOKEN, NETWORK_UNAVAILABLE, SERVER_ERROR, UNKNOWN_ERROR
}
