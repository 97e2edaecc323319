/*
 * Carries the outcome of linking a subscription with the authentication integration status. Both
 * are set together by the two-argument constructor and read back only through getters, so an
 * instance does not change after construction. The empty constructor leaves both fields null.
 * SignInResponse keeps the same link status type in a field of its own.
 */
package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;

/**
 * Outcome of linking a subscription to the account.
 */
public class LinkSubscriptionWithAccountResponse {

    private LinkSubscriptionWithAccountResultStatus linkSubscriptionWithAccountResultStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public LinkSubscriptionWithAccountResponse() {
    }

    public LinkSubscriptionWithAccountResponse(LinkSubscriptionWithAccountResultStatus linkSubscriptionWithAccountResultStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.linkSubscriptionWithAccountResultStatus = linkSubscriptionWithAccountResultStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public LinkSubscriptionWithAccountResultStatus getLinkSubscriptionWithAccountResultStatus() {
        return linkSubscriptionWithAccountResultStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }
}
