/*
 * Request body for linking a subscription to a user account. It is built either with setters or
 * with the chaining with* methods, which set a field and return the same instance.
 */
package com.drabeza.kiwi.sdk.account.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.Date;

@KeepGettersSetters
public class LinkSubscriptionRequest {

    private Long subscriptionId;
    private String appInstallId;
    private String userId;
    /**
     * Stamped with the device clock when the object is created, not when it is sent; a request
     * built and held for a while keeps its creation time unless the setter replaces it.
     */
    private Date requesterLocalTime = new Date();

    public LinkSubscriptionRequest() {
    }

    public Long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public void setRequesterLocalTime(Date requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }

    public LinkSubscriptionRequest withUserId(String userId){
        this.userId = userId;
        return this;
    }

    public LinkSubscriptionRequest withAppInstallId(String appInstallId){
        this.appInstallId = appInstallId;
        return this;
    }

    public LinkSubscriptionRequest withSubscriptionId(Long subscriptionId){
        this.subscriptionId = subscriptionId;
        return this;
    }
}
