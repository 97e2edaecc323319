/*
 * Holds the two parts of a profile fetch result, a user profile and an account profile, with plain
 * getters and setters.
 */
package com.drabeza.kiwi.sdk.profile.model.to;

import com.drabeza.kiwi.sdk.account.model.to.FetchAccountProfileResponseTO;
import com.drabeza.kiwi.sdk.user.model.UserProfileTO;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * The server's full profile: the user's part and, when signed in, the account's.
 */
@KeepGettersSetters
public class ProfileResponse {

    private UserProfileTO userProfile;
    private FetchAccountProfileResponseTO accountProfile;

    public UserProfileTO getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfileTO userProfile) {
        this.userProfile = userProfile;
    }

    public FetchAccountProfileResponseTO getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(FetchAccountProfileResponseTO accountProfile) {
        this.accountProfile = accountProfile;
    }

    @Override
    public String toString() {
        // Builds its text from each part's own toString; a null part prints as null, e.g.
        // ProfileResponse{userProfile=..., accountProfile=null}.
        return "ProfileResponse{userProfile=" + userProfile + ", accountProfile=" + accountProfile + '}';
    }
}
