/*
 * Reports a sign in. The result and the integration status come only from the two-argument
 * constructor and have no setters. The link status and the account profile are added later,
 * through a void setter and a chained with-method. An object built with either constructor
 * therefore has a null link status and profile until those calls are made, and the empty
 * constructor leaves all four fields null.
 */
package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResultStatus;

/**
 * Outcome of a sign in, with the account signed into.
 */
public class SignInResponse {

    private SignInResultStatus signInResultStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;
    private LinkSubscriptionWithAccountResultStatus linkSubscriptionWithAccountResultStatus;
    /**
     * Set only through withAccountProfile; no constructor fills it.
     */
    private AccountProfile accountProfile;

    public SignInResponse() {
    }

    public SignInResponse(SignInResultStatus signInResultStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.signInResultStatus = signInResultStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public SignInResultStatus getSignInResultStatus() {
        return signInResultStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }

    /**
     * A void setter, unlike withAccountProfile, so it cannot be part of a chain.
     */
    public void setLinkSubscriptionWithAccountResultStatus(LinkSubscriptionWithAccountResultStatus linkSubscriptionWithAccountResultStatus) {
        this.linkSubscriptionWithAccountResultStatus = linkSubscriptionWithAccountResultStatus;
    }

    public LinkSubscriptionWithAccountResultStatus getLinkSubscriptionWithAccountResultStatus() {
        return linkSubscriptionWithAccountResultStatus;
    }

    public SignInResponse withAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
        return this;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }
}
