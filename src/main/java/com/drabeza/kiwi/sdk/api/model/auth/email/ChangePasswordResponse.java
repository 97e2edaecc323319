/*
 * Pairs the password change status with the authentication integration status. Both come from the
 * two-argument constructor, and there are no setters to change them later. An instance from the
 * empty constructor returns null from both getters.
 */
package com.drabeza.kiwi.sdk.api.model.auth.email;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;

/**
 * Outcome of a password change.
 */
public class ChangePasswordResponse {

    private ChangePasswordStatus changePasswordStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public ChangePasswordResponse() {
    }

    public ChangePasswordResponse(ChangePasswordStatus changePasswordStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.changePasswordStatus = changePasswordStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public ChangePasswordStatus getChangePasswordStatus() {
        return changePasswordStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }
}
