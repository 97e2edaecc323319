/*
 * Holds the status and profile of a token sign in. Each is set by a chained with-method that
 * returns this, and both stay null until set. Nothing locks the fields, so either can be set again
 * later and overwrite the earlier value.
 */
package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;

/**
 * Outcome of a sign in with an authentication token.
 */
public class SignInWithTokenResponse {

    private SignInWithTokenResultStatus status;
    private AccountProfile accountProfile;

    public SignInWithTokenResponse withStatus(SignInWithTokenResultStatus status) {
        this.status = status;
        return this;
    }

    public SignInWithTokenResultStatus getStatus() {
        return status;
    }

    public SignInWithTokenResponse withAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
        return this;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }
}
