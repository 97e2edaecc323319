/*
 * Pairs the result of resending the confirmation e-mail with the authentication integration
 * status. Both are set once by the two-argument constructor and only read after that, since no
 * setters exist. The empty constructor leaves both fields null, so callers must treat null as no
 * status reported.
 */
package com.drabeza.kiwi.sdk.api.model.auth.email;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;

/**
 * Outcome of a confirmation e-mail request.
 */
public class ReSendConfirmationEmailResponse {

    private ReSendConfirmationEmailResultStatus reSendConfirmationEmailResultStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public ReSendConfirmationEmailResponse() {
    }

    public ReSendConfirmationEmailResponse(ReSendConfirmationEmailResultStatus reSendConfirmationEmailResultStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.reSendConfirmationEmailResultStatus = reSendConfirmationEmailResultStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public ReSendConfirmationEmailResultStatus getReSendConfirmationEmailResultStatus() {
        return reSendConfirmationEmailResultStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }
}
