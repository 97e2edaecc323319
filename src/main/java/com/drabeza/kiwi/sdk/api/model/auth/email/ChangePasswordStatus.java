/*
 * Lists eight outcomes: one success, four marked as server errors, and three for not signed in,
 * bad input or unknown.
 */
package com.drabeza.kiwi.sdk.api.model.auth.email;

/**
 * Outcome of a password change.
 */
public enum ChangePasswordStatus {
    SERVER_ERROR_PARSING_RESPONSE, SERVER_ERROR_CONNECTION_FAILURE, ERROR_NOT_SIGNED_IN, UNKNOWN_ERROR, INVALID_PARAMETERS, SUCCESS, SERVER_ERROR_INVALID_TOKEN, SERVER_ERROR_UNEXPECTED_RESPONSE
}
