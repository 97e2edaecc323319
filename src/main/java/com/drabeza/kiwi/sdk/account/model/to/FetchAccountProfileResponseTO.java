/*
 * Carries the outcome of fetching an account profile: the profile itself plus a
 * FetchAccountProfileStatus, on top of whatever AuthenticationIntegrationTo holds. The type is a
 * plain mutable holder filled through its setters.
 */
package com.drabeza.kiwi.sdk.account.model.to;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.common.auth.to.AuthenticationIntegrationTo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class FetchAccountProfileResponseTO extends AuthenticationIntegrationTo {

    private AccountProfile accountProfile;
    private FetchAccountProfileStatus operationStatus;

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

    public FetchAccountProfileStatus getOperationStatus() {
        return this.operationStatus;
    }

    public void setOperationStatus(FetchAccountProfileStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Prints only this class's two fields; state inherited from AuthenticationIntegrationTo is not
     * included.
     */
    @Override
    public String toString() {
        return "FetchAccountProfileResponseTO{" +
                "accountProfile=" + accountProfile +
                ", operationStatus=" + operationStatus +
                '}';
    }
}
