/*
 * Serializable request describing a purchase to register for a user: sku, external transaction id,
 * receipt data, subscription type and the media info of the session. Callers chain the
 * with-methods on a new instance, each setting one field, while getters expose the values. The
 * constructor records the value from TimeUtils.currentTimeSeconds() as the requester's local time.
 */
package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.TimeUtils;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

/**
 * 
 * Definition of the purchase that should be registered and to which user. 
 *
 */
@KeepGettersSetters
public class PurchaseRequest implements Serializable {
    
    private static final long serialVersionUID = 4006201275444045745L;
    
    private String userId;
    private String appInstallId;
    private Long requesterLocalTime;
    private String sku;
    private String currencyCode;
    private String price;
    private String externalTransactionId;
    private Long expiresAt;
    private String receiptData;
    private Integer subscriptionType;
    private MediaInfo sessionMediaInfo;
    
    /**
     * The time is taken when the object is built, not when it is sent, so a request kept and sent
     * later still carries its creation time.
     */
    public PurchaseRequest() {
        this.requesterLocalTime = TimeUtils.currentTimeSeconds();
    }
    
    /**
     * Each with-method overwrites its field and returns this, so calls can be chained; calling one
     * twice keeps the last value.
     */
    public PurchaseRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }
    
    public PurchaseRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }
    
    public PurchaseRequest withSku(String sku) {
        this.sku = sku;
        return this;
    }
    
    public PurchaseRequest withExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
        return this;
    }
    
    public PurchaseRequest withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public PurchaseRequest withSubscriptionType(Integer subscriptionType) {
        this.subscriptionType = subscriptionType;
        return this;
    }

    public PurchaseRequest withSessionMediaInfo(MediaInfo mediaInfo) {
        this.sessionMediaInfo = mediaInfo;
        return this;
    }

    
    // Getters
    
    public String getUserId() {
        return this.userId;
    }
    
    public String getAppInstallId() {
        return this.appInstallId;
    }
    
    public Long getRequesterLocalTime() {
        return this.requesterLocalTime;
    }
    
    public String getSku() {
        return this.sku;
    }
    
    public String getCurrencyCode() {
        return this.currencyCode;
    }
    
    public String getPrice() {
        return this.price;
    }
    
    public String getExternalTransactionId() {
        return this.externalTransactionId;
    }
    
    public Long getExpiresAt() {
        return this.expiresAt;
    }
    
    public String getReceiptData() {
        return this.receiptData;
    }

    public Integer getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * Does the same as withSubscriptionType but returns nothing, giving bean-style write access to
     * this one field.
     */
    public void setSubscriptionType(Integer subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public MediaInfo getSessionMediaInfo() {
        return sessionMediaInfo;
    }
}
