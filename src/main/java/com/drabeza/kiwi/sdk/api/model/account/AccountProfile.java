/*
 * Holds one account's details, subscriptions, nested context maps, the platform it signed in with
 * and its credential records, as a mutable bean with getters and setters. Equality, hashing and
 * the text form are built from the first four of these, and credentialsInfo takes no part in them.
 */
package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.util.Map;
import java.util.Set;

@Keep
@KeepClassMemberNames
public class AccountProfile {
    /**
     * These three fields have package access, unlike the two private ones below, so code in the
     * same package can read and write them without going through the accessors.
     */
    AccountInfo accountInfo;
    Set<Subscription> subscriptions;
    Map<String, Map<String, String>> context;
    private AuthenticationPlatform platformSignedIn;
    private Set<AccountCredentialInfo> credentialsInfo;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public Set<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(Set<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public Map<String, Map<String, String>> getContext() {
        return context;
    }

    public void setContext(Map<String, Map<String, String>> context) {
        this.context = context;
    }

    public AuthenticationPlatform getPlatformSignedIn() {
        return platformSignedIn;
    }

    public void setPlatformSignedIn(AuthenticationPlatform platformSignedIn) {
        this.platformSignedIn = platformSignedIn;
    }

    public Set<AccountCredentialInfo> getCredentialsInfo() {
        return credentialsInfo;
    }

    public void setCredentialsInfo(Set<AccountCredentialInfo> credentialsInfo) {
        this.credentialsInfo = credentialsInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountProfile that = (AccountProfile) o;

        // Each nullable field matches only when both sides are null or equals holds;
        // platformSignedIn is instead compared by reference.
        if (accountInfo != null ? !accountInfo.equals(that.accountInfo) : that.accountInfo != null) return false;
        if (subscriptions != null ? !subscriptions.equals(that.subscriptions) : that.subscriptions != null)
            return false;
        if (context != null ? !context.equals(that.context) : that.context != null) return false;
        return platformSignedIn == that.platformSignedIn;

    }

    @Override
    public int hashCode() {
        // Null fields count as 0, and each step multiplies by 31 before adding. With accountInfo
        // and subscriptions hashing to 2 and 3 and the rest null, the result is ((2*31+3)*31)*31 =
        // 62465.
        int result = accountInfo != null ? accountInfo.hashCode() : 0;
        result = 31 * result + (subscriptions != null ? subscriptions.hashCode() : 0);
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + (platformSignedIn != null ? platformSignedIn.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AccountProfile{" +
                "accountInfo=" + accountInfo +
                ", subscriptions=" + subscriptions +
                ", context=" + context +
                ", platformSignedIn=" + platformSignedIn +
                '}';
    }
}
