/*
 * Describes a one-time purchase for the server to register: user and install ids, sku, external
 * transaction id, receipt and the requester's local time. Each with-method sets one field and
 * returns this object for chaining. There are no setters, and no field is checked here.
 */
package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Body of the register purchase request.
 */
@KeepGettersSetters
public class RegisterPurchaseRequest {

    private String userId;
    private String appInstallId;
    private String sku;
    private String externalTransactionId;
    private String receiptData;
    /**
     * A boxed Long, so it stays null when unset rather than zero.
     */
    private Long requesterLocalTime;

    /**
     * Returns the same instance, so all steps of a chain build one object.
     */
    public RegisterPurchaseRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public RegisterPurchaseRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public RegisterPurchaseRequest withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getSku() {
        return sku;
    }

    public RegisterPurchaseRequest withExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
        return this;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public RegisterPurchaseRequest withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public RegisterPurchaseRequest withRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
        return this;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }
}
