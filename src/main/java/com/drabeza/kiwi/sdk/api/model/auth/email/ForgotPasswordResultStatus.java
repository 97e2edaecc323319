package com.drabeza.kiwi.sdk.api.model.auth.email;

/**
 * Outcome of a password reset request.
 */
public enum ForgotPasswordResultStatus {
    /**
     * CREDENTIAL_NOT_FOUND is a separate value from the server and parsing errors.
     */
    SERVER_ERROR_PARSING_RESPONSE, SERVER_ERROR_CONNECTION_FAILURE, UNKNOWN_ERROR, INVALID_PARAMETERS, SUCCESS, CREDENTIAL_NOT_FOUND, SERVER_ERROR_UNEXPECTED_RESPONSE
}
