/*
 * Pairs a user profile with an account profile. Both are set only through the two-argument
 * constructor and read through getters, with no setters.
 */
package com.drabeza.kiwi.sdk.api.model.profile;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.user.UserProfile;

/**
 * The user and account profiles, as stored after a fetch.
 */
public class FullProfileResponse {

    private UserProfile userProfile;
    private AccountProfile accountProfile;

    /**
     * Leaves both profiles null.
     */
    public FullProfileResponse() {
    }

    /**
     * Stores the references as given; either argument may be null, and no check is made.
     */
    public FullProfileResponse(UserProfile userProfile, AccountProfile accountProfile) {
        this.userProfile = userProfile;
        this.accountProfile = accountProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }
}
