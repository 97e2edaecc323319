/*
 * Holds the fields of a newsletter subscription request: user id, app install id, email and the
 * requester's local time. Fields are set through chained with-methods or plain setters, and
 * instances are Serializable.
 */
package com.drabeza.kiwi.sdk.newsletter.model;

import com.drabeza.kiwi.sdk.util.TimeUtils;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

@KeepGettersSetters
public class NewsletterRequest implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable for as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 668013540911012676L;
    private String userId;
    private String appInstallId;
    private String email;
    /**
     * Set from TimeUtils.currentTimeSeconds() when the object is created, so a request sent later
     * still carries its creation time unless the setter overrides it.
     */
    private Long requesterLocalTime = TimeUtils.currentTimeSeconds();

    /**
     * Each with-method sets one field and returns this so that calls chain, e.g. new
     * NewsletterRequest().withUserId(u).withEmail(e).
     */
    public NewsletterRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public NewsletterRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public NewsletterRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public void setRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
