/*
 * Sign-in request body that is filled in fluently: each with method sets one field and returns the
 * same instance for chaining, and the plain setters do the same without returning it. The
 * constructor stamps the requester's local time, and every other field stays null until it is set.
 */
package com.drabeza.kiwi.sdk.auth.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Date;
import java.util.Map;

@KeepGettersSetters
public class SignInRequest {

    private String userId;
    private String appInstallId;
    private Integer authenticationPlatformId;
    private Map<String, String> credentials;
    /**
     * Milliseconds since the Unix epoch from the device clock, taken when the object is created
     * rather than when the request is sent.
     */
    private Long requesterLocalTime;
    /**
     * A Boolean object, so null means the flag was never set, which is distinct from false.
     */
    private Boolean skipCredentialStatusValidation;

    public SignInRequest() {
        // new Date().getTime() gives the same value as System.currentTimeMillis(); only
        // setRequesterLocalTime can replace it, as there is no with method for it.
        requesterLocalTime = new Date().getTime();
    }

    public SignInRequest withUserId(final String userId) {
        this.userId = userId;
        return this;
    }

    public SignInRequest withAppInstallId(final String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public SignInRequest withAuthenticationPlatformId(final Integer authenticationPlatformId) {
        this.authenticationPlatformId = authenticationPlatformId;
        return this;
    }

    /**
     * Stores the reference as given, with no copy, so later changes to that map show up in the
     * request.
     */
    public SignInRequest withCredentials(final Map<String, String> credentials) {
        this.credentials = credentials;
        return this;
    }

    public SignInRequest withSkipCredentialStatusValidation(final Boolean skipCredentialStatusValidation) {
        this.skipCredentialStatusValidation = skipCredentialStatusValidation;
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

    public Boolean getSkipCredentialStatusValidation() {
        return skipCredentialStatusValidation;
    }

    public void setSkipCredentialStatusValidation(Boolean skipCredentialStatusValidation) {
        this.skipCredentialStatusValidation = skipCredentialStatusValidation;
    }

}
