/*
 * Carries the outcome of a sign in: a status, an optional message and the account profile signed
 * into. The with-methods assign one field each and return this, allowing chained construction. The
 * two-argument constructor leaves the account profile null, which fits outcomes with no account.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;

/**
 * Outcome of an sbt sign in, with the account signed into.
 */
public class SbtSignInResponse {

    private SbtSignInResultStatus status;
    private String statusMessage;
    /**
     * Null unless withAccountProfile is called; nothing here ties its presence to a SUCCESS
     * status.
     */
    private AccountProfile accountProfile;

    public SbtSignInResponse withStatus(SbtSignInResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtSignInResultStatus getStatus() {
        return status;
    }

    public SbtSignInResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public SbtSignInResponse withAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
        return this;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public SbtSignInResponse() {
    }

    /**
     * Sets status and message only; chain withAccountProfile afterwards to attach the account.
     */
    public SbtSignInResponse(SbtSignInResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
}
