/*
 * Sign-up request body built with the same with-and-setter pattern as the sign-in request, plus an
 * extraInfo map and no credential-status flag. The constructor records the local time in epoch
 * milliseconds, and all other fields start null.
 */
package com.drabeza.kiwi.sdk.auth.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Date;
import java.util.Map;

@KeepGettersSetters
public class SignUpRequest {

    private String userId;
    private String appInstallId;
    private Integer authenticationPlatformId;
    private Long requesterLocalTime;

    // This will contain:
    // Email/Password, MSISDN/PIN, etc.
    private Map<String, String> credentials;

    // This will contain custom information about the auth process.
    private Map<String, String> extraInfo;

    public SignUpRequest() {
        // Time of object creation, not of sending; use setRequesterLocalTime to change it, as
        // there is no with method for it.
        requesterLocalTime = new Date().getTime();
    }

    /**
     * Each with method returns this, so calls chain, as in new
     * SignUpRequest().withUserId(u).withAppInstallId(a).
     */
    public SignUpRequest withUserId(final String userId) {
        this.userId = userId;
        return this;
    }

    public SignUpRequest withAppInstallId(final String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public SignUpRequest withAuthenticationPlatformId(final Integer authenticationPlatformId) {
        this.authenticationPlatformId = authenticationPlatformId;
        return this;
    }

    /**
     * Stored by reference, not copied; the result of an AuthCredentials getCredentials call fits
     * directly, since both are Map<String, String>.
     */
    public SignUpRequest withCredentials(final Map<String, String> credentials) {
        this.credentials = credentials;
        return this;
    }

    /**
     * The same reference rule applies, and a null extraInfo stays null here rather than becoming
     * an empty map.
     */
    public SignUpRequest withExtraInfo(final Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public void setAppInstallId(final String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public Integer getAuthenticationPlatformId() {
        return authenticationPlatformId;
    }

    public void setAuthenticationPlatformId(final Integer authenticationPlatformId) {
        this.authenticationPlatformId = authenticationPlatformId;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public void setRequesterLocalTime(final Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }

    public Map<String, String> getCredentials() {
        return credentials;
    }

    public void setCredentials(final Map<String, String> credentials) {
        this.credentials = credentials;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(final Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }
}
