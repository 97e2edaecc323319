/*
 * Serializable request naming a subscription to synchronize for a user and app install. Callers
 * chain the with-methods for user, install and subscription id. requesterLocalTime has no
 * with-method, so it stays null unless setRequesterLocalTime is called, unlike PurchaseRequest,
 * which stamps its time in the constructor.
 */
package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

@KeepGettersSetters
public class SyncSubscriptionRequest implements Serializable {
    
    private static final long serialVersionUID = -2650499255279582684L;
    
    private String userId;
    private String appInstallId;
    private Long requesterLocalTime;
    private Long subscriptionId;
    
    /**
     * Each with-method sets one field and returns this for chaining; the matching setters write
     * the same fields without returning anything.
     */
    public SyncSubscriptionRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }
    
    public SyncSubscriptionRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }
    
    public SyncSubscriptionRequest withSubscriptionId(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
        return this;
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

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public void setRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }

    public Long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override
    public String toString() {
        // Prints all four fields, with the two string fields in single quotes; unset fields print
        // as null, e.g. userId='null'.
        return "SyncSubscriptionRequest{" +
                "userId='" + userId + '\'' +
                ", appInstallId='" + appInstallId + '\'' +
                ", requesterLocalTime=" + requesterLocalTime +
                ", subscriptionId=" + subscriptionId +
                '}';
    }
}
