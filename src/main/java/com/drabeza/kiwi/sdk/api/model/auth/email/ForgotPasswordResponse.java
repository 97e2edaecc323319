/*
 * Pairs the reset request result with the authentication integration status. The two-argument
 * constructor is the only way to set them, since the class has no setters. The empty constructor
 * leaves both null, so a caller that switches on either getter must check for null first.
 */
package com.drabeza.kiwi.sdk.api.model.auth.email;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;

/**
 * Outcome of a password reset request.
 */
public class ForgotPasswordResponse {

    private ForgotPasswordResultStatus forgotPasswordResultStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public ForgotPasswordResponse() {
    }

    public ForgotPasswordResponse(ForgotPasswordResultStatus forgotPasswordResultStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.forgotPasswordResultStatus = forgotPasswordResultStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public ForgotPasswordResultStatus getForgotPasswordResultStatus() {
        return forgotPasswordResultStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }
}
