/*
 * Sign-in result holder that adds three fields to those of AuthenticationIntegrationTo: the
 * sign-in status, the account profile and the status of linking a subscription with the account.
 * Each field has a plain getter and setter with no checks, so any of them can be null.
 */
package com.drabeza.kiwi.sdk.auth.model.to;

import com.drabeza.kiwi.sdk.account.model.to.LinkSubscriptionWithAccountStatus;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.common.auth.to.AuthenticationIntegrationTo;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class SignInOperationResponse extends AuthenticationIntegrationTo {

    /**
     * Null until set, since no default status is assigned.
     */
    private SignInOperationStatus signInOperationStatus;
    private AccountProfile accountProfile;
    /**
     * Its accessors follow this field name, getLinkSubscriptionOperationStatus, not the name of
     * its type.
     */
    private LinkSubscriptionWithAccountStatus linkSubscriptionOperationStatus;

    public SignInOperationStatus getSignInOperationStatus() {
        return signInOperationStatus;
    }

    public void setSignInOperationStatus(final SignInOperationStatus signInOperationStatus) {
        this.signInOperationStatus = signInOperationStatus;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(final AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

    public LinkSubscriptionWithAccountStatus getLinkSubscriptionOperationStatus() {
        return linkSubscriptionOperationStatus;
    }

    public void setLinkSubscriptionOperationStatus(final LinkSubscriptionWithAccountStatus linkSubscriptionOperationStatus) {
        this.linkSubscriptionOperationStatus = linkSubscriptionOperationStatus;
    }

    @Override
    public String toString() {
        // Prints only the three fields declared here, under the label SignInOperationResponseTO;
        // nothing inherited from AuthenticationIntegrationTo is included.
        return "SignInOperationResponseTO{" +
                "signInOperationStatus=" + signInOperationStatus +
                ", accountProfile=" + accountProfile +
                ", linkSubscriptionOperationStatus=" + linkSubscriptionOperationStatus +
                '}';
    }
}
