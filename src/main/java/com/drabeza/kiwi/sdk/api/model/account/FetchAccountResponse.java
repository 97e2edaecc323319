/*
 * Pairs the reason a fetch failed with the authentication integration status. Only the
 * two-argument constructor sets them, and there are no setters, so an instance never changes. The
 * empty constructor leaves both null, so readers of either getter must handle null.
 */
package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;

/**
 * Outcome of a failed account fetch.
 */
public class FetchAccountResponse {

    private FetchAccountStatus fetchAccountStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    public FetchAccountResponse() {
    }

    public FetchAccountResponse(FetchAccountStatus fetchAccountStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.fetchAccountStatus = fetchAccountStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public FetchAccountStatus getFetchAccountStatus() {
        return fetchAccountStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }
}
