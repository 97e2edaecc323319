/*
 * Response body of a profile fetch, holding the server status, a message, a user hash and the
 * profile. The static unmarshaller reads JSON into an instance.
 * SbtGetProfileResponseStatusTO.parseStatusTO maps its status, and buildSbtProfile extracts the
 * profile, so the public SbtGetProfileResponse can be assembled from it.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Profile response body.
 */
@KeepGettersSetters
public class SbtGetProfileResponseTO {

    /**
     * Null when the body has no status; parseStatusTO maps that to ERROR_PARSING_SERVER_RESPONSE.
     */
    private SbtGetProfileResponseStatusTO status;
    private String statusMessage;
    /**
     * Carried beside the profile rather than inside it, matching the separate userHash field of
     * SbtGetProfileResponse.
     */
    private String userHash;
    private SbtProfile profile;

    public SbtGetProfileResponseStatusTO getStatus() {
        return status;
    }

    public void setStatus(SbtGetProfileResponseStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getUserHash() {
        return userHash;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    public SbtProfile getProfile() {
        return profile;
    }

    public void setProfile(SbtProfile profile) {
        this.profile = profile;
    }

    /**
     * Built with the class object so the JSON reader knows the target type; shared by every fetch.
     */
    public static ResponseBodyUnmarshaller<SbtGetProfileResponseTO> responseBodyUnmarshaller = new JsonBodyUnmarshaller<SbtGetProfileResponseTO>(SbtGetProfileResponseTO.class);

    /**
     * Null when the body carries no profile.
     */
    public static SbtProfile buildSbtProfile(SbtGetProfileResponseTO responseTO) {
        // Also returns null when responseTO itself is null, so a missing body gives no profile
        // rather than a NullPointerException.
        return responseTO != null ? responseTO.getProfile() : null;
    }
}
