package com.drabeza.kiwi.sdk.auth.model.to;

/**
 * Status the server answers a credential exists check with.
 */
public enum CheckCredentialStatusTO {
    /**
     * Only the first two values answer the check. The other two report a failure.
     */
    CREDENTIAL_EXISTS, CREDENTIAL_DOES_NOT_EXIST, ERROR_INVALID_PARAMETERS, UNKNOWN_ERROR
}
