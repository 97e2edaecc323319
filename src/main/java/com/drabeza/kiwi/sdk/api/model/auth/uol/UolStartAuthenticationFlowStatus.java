package com.drabeza.kiwi.sdk.api.model.auth.uol;

/**
 * Outcome of the start of an uol authentication.
 */
public enum UolStartAuthenticationFlowStatus {
    /**
     * A missing server status maps to SERVER_ERROR_PARSING_RESPONSE, and GENERIC_ERROR maps to
     * UNKNOWN_ERROR.
     */
    SUCCESS, SERVER_ERROR_NETWORK_FAILURE, SERVER_ERROR_PARSING_RESPONSE, UNKNOWN_ERROR
}
