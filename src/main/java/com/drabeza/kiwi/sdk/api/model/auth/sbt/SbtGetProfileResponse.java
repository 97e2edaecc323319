/*
 * Carries the outcome of a profile fetch: a status, an optional message, the fetched profile and a
 * user hash. The with-methods mutate and return this instance so the four values can be set in one
 * chain. The two-argument constructor suits failures, where there is no profile to attach.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;

/**
 * Outcome of an sbt profile fetch, with the profile.
 */
public class SbtGetProfileResponse {

    private SbtGetProfileResultStatus status;
    private String statusMessage;
    private SbtProfile profile;
    /**
     * Filled separately from the profile; the profile and the hash are independent and either may
     * be null.
     */
    private String userHash;

    public SbtGetProfileResponse withStatus(SbtGetProfileResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtGetProfileResultStatus getStatus() {
        return status;
    }

    public SbtGetProfileResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Stores the profile reference as given; later changes to that SbtProfile show through
     * getProfile.
     */
    public SbtGetProfileResponse withProfile(SbtProfile profile) {
        this.profile = profile;
        return this;
    }

    public SbtProfile getProfile() {
        return profile;
    }

    public SbtGetProfileResponse withUserHash(String userHash) {
        this.userHash = userHash;
        return this;
    }

    public String getUserHash() {
        return userHash;
    }

    public SbtGetProfileResponse() {
    }

    /**
     * Leaves profile and userHash null, so only the with-methods can add them.
     */
    public SbtGetProfileResponse(SbtGetProfileResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
}
