/*
 * Describes an on-demand subscription for the server to register. It carries the user and install
 * ids, the sku, the external transaction id, the receipt, the platform, the media of the current
 * session and the requester's local time. Each with-method sets one field and returns this same
 * object, so a request is built in a single chain. The class has no setters, so fields change only
 * through those with-methods, and nothing here checks that any field is set before the request is
 * sent.
 */
package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Body of the register on-demand subscription request.
 */
@KeepGettersSetters
public class RegisterOnDemandSubscriptionRequest {

    private String userId;
    private String appInstallId;
    private String sku;
    private String externalTransactionId;
    private String receiptData;
    /**
     * This is the SubscriptionPlatform the purchase went through; it is kept under the name
     * monetizationPlatform.
     */
    private SubscriptionPlatform monetizationPlatform;
    /**
     * It is the same MediaInfo type that MediaInfoCache keeps as session media; it is set by
     * whoever builds the request.
     */
    private MediaInfo sessionMediaInfo;
    /**
     * A boxed Long, so it can stay null when unset instead of defaulting to zero; the unit is
     * whatever the caller passes.
     */
    private Long requesterLocalTime;

    /**
     * Returns the same instance, not a copy, so every step of a chain changes one object; reusing
     * a built request for a second call carries its old fields along.
     */
    public RegisterOnDemandSubscriptionRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public RegisterOnDemandSubscriptionRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public RegisterOnDemandSubscriptionRequest withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getSku() {
        return sku;
    }

    public RegisterOnDemandSubscriptionRequest withExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
        return this;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public RegisterOnDemandSubscriptionRequest withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public RegisterOnDemandSubscriptionRequest withMonetizationPlatform(SubscriptionPlatform monetizationPlatform) {
        this.monetizationPlatform = monetizationPlatform;
        return this;
    }

    public SubscriptionPlatform getMonetizationPlatform() {
        return monetizationPlatform;
    }

    public RegisterOnDemandSubscriptionRequest withSessionMediaInfo(MediaInfo sessionMediaInfo) {
        this.sessionMediaInfo = sessionMediaInfo;
        return this;
    }

    public MediaInfo getSessionMediaInfo() {
        return sessionMediaInfo;
    }

    public RegisterOnDemandSubscriptionRequest withRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
        return this;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }
}
