package com.drabeza.kiwi.sdk.api.model.auth;

/**
 * Whether a credential has an account.
 */
public enum CheckCredentialExistsStatus {
    /**
     * Only CREDENTIAL_EXISTS and CREDENTIAL_DOES_NOT_EXIST are answers. The other four are
     * failures.
     */
    NETWORK_ERROR, UNKNOWN_ERROR, INVALID_PARAMETERS, CREDENTIAL_EXISTS, CREDENTIAL_DOES_NOT_EXIST, SERVER_ERROR_UNKNOWN
}
