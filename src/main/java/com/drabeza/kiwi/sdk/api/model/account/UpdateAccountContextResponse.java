/*
 * Pairs the context update result with the authentication integration status. Both are fixed by
 * the two-argument constructor, since the class has no setters. The empty constructor leaves both
 * null, so callers must check each getter for null before switching on it.
 */
package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;

/**
 * Outcome of an account context update.
 */
public class UpdateAccountContextResponse {

    private UpdateAccountContextResultStatus updateAccountContextResultStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public UpdateAccountContextResponse() {
    }

    public UpdateAccountContextResponse(UpdateAccountContextResultStatus updateAccountContextResultStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.updateAccountContextResultStatus = updateAccountContextResultStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public UpdateAccountContextResultStatus getUpdateAccountContextResultStatus() {
        return updateAccountContextResultStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }
}
