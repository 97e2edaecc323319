package com.drabeza.kiwi.sdk.api.model;

/**
 * How the server joined an operation to the account signed in.
 */
public enum AuthenticationIntegrationStatus {
    /**
     * NONE is the only value.
     */
    NONE
}
