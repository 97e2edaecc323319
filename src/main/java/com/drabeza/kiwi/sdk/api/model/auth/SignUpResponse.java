/*
 * Pairs the sign up result with the authentication integration status. Only the two-argument
 * constructor sets them, so an instance is fixed once built. The empty constructor leaves both
 * null, so readers must handle null from either getter.
 */
package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;

/**
 * Outcome of a sign up.
 */
public class SignUpResponse {

    private SignUpResultStatus signUpResultStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public SignUpResponse() {
    }

    public SignUpResponse(SignUpResultStatus signUpResultStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.signUpResultStatus = signUpResultStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public SignUpResultStatus getSignUpResultStatus() {
        return signUpResultStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }
}
