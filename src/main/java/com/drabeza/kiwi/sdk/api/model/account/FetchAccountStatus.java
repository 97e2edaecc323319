/*
 * Lists six failure reasons: four marked as server errors, one for no network, and one unknown.
 */
package com.drabeza.kiwi.sdk.api.model.account;

/**
 * Why an account fetch failed.
 */
public enum FetchAccountStatus {
    SERVER_ERROR_INVALID_TOKEN, SERVER_ERROR_UNEXPECTED_RESPONSE, SERVER_ERROR_PARSING_RESPONSE, SERVER_ERROR_CONNECTION_FAILURE, ERROR_NETWORK_UNAVAILABLE, UNKNOWN_ERROR
}
