/*
 * Response body of a sign-in call, parsed from JSON by the static unmarshaller. It holds a result
 * status and message, the signed-in account profile, and the outcome of linking a subscription to
 * the account.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.account.model.to.LinkSubscriptionWithAccountStatus;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class SbtSignInResponseTO {

    /**
     * The unmarshaller is given the class object so it can build instances of this type from JSON.
     * It is a public mutable static shared by all callers.
     */
    public static ResponseBodyUnmarshaller<SbtSignInResponseTO> responseBodyUnmarshaller = new JsonBodyUnmarshaller<SbtSignInResponseTO>(SbtSignInResponseTO.class);

    private SbtSignInResultStatusTO status;
    private String statusMessage;
    /**
     * The profile and link status are plain fields with no defaults, so each stays null whenever
     * the JSON leaves it out.
     */
    private AccountProfile accountProfile;
    private LinkSubscriptionWithAccountStatus linkSubscriptionOperationStatus;

    public SbtSignInResultStatusTO getStatus() {
        return status;
    }

    public void setStatus(SbtSignInResultStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

    public LinkSubscriptionWithAccountStatus getLinkSubscriptionOperationStatus() {
        return linkSubscriptionOperationStatus;
    }

    public void setLinkSubscriptionOperationStatus(LinkSubscriptionWithAccountStatus linkSubscriptionOperationStatus) {
        this.linkSubscriptionOperationStatus = linkSubscriptionOperationStatus;
    }

    /**
     * Prints only status and statusMessage; the profile and subscription link status are left out
     * of the string.
     */
    @Override
    public String toString() {
        return "SbtSignInResponseTO{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }

}
