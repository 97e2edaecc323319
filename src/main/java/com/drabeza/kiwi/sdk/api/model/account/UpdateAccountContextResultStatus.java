package com.drabeza.kiwi.sdk.api.model.account;

/**
 * Outcome of an account context update.
 */
public enum UpdateAccountContextResultStatus {
    /**
     * SUCCESS sits among the error values here. Test for it by value, not by its position.
     */
    ERROR_INVALID_PARAMETERS, SUCCESS, SERVER_ERROR_PARSING_RESPONSE, SERVER_ERROR_CONNECTION_FAILURE, UNKNOWN_ERROR, SERVER_ERROR_INVALID_TOKEN, SERVER_ERROR_UNEXPECTED_RESPONSE
}
