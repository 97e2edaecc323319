package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
public class SbtSignInResponse {

    public SbtSignInResponse() {
    }

    public SbtSignInResponse(SbtSignInResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
    private SbtSignInResultStatus status;

    public SbtSignInResponse withStatus(SbtSignInResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtSignInResultStatus getStatus() {
        return status;
    }
    private String statusMessage;

    public SbtSignInResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
    private AccountProfile accountProfile;

    public SbtSignInResponse withAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
        return this;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }
}
