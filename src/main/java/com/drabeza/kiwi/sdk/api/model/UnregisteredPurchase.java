/*
 * Records a store purchase that can be kept and registered later. It holds the same store data as
 * a register command, plus a flag and the time of the first request. Each field has two ways in: a
 * chained with-method for building, and a get/set pair in bean form for code that reads and writes
 * properties. All fields use wrapper or reference types, so each one starts null and stays null
 * until something sets it. Nothing here checks values or ties one field to another.
 */
package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * A store purchase not yet registered on the server, kept to retry.
 */
@KeepGettersSetters
public class UnregisteredPurchase {

    private String sku;
    private String receiptData;
    /**
     * Here this is called external; the command classes call the same value transactionId. Code
     * that copies between them must map the two names by hand.
     */
    private String externalTransactionId;
    private SubscriptionPlatform monetizationPlatform;
    /**
     * A Boolean, so it has three states: true, false, and null when never set. A caller that
     * unboxes it with an if or a ! must first handle null, or it will throw NullPointerException.
     */
    private Boolean shouldRegisterSubscription;
    /**
     * A boxed Long that is null until set. The caller supplies the unit and the clock, and nothing
     * here checks them.
     */
    private Long originalRequestTime;

    public UnregisteredPurchase withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public UnregisteredPurchase withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public UnregisteredPurchase withExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
        return this;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public UnregisteredPurchase withMonetizationPlatform(SubscriptionPlatform monetizationPlatform) {
        this.monetizationPlatform = monetizationPlatform;
        return this;
    }

    public SubscriptionPlatform getMonetizationPlatform() {
        return monetizationPlatform;
    }

    public void setMonetizationPlatform(SubscriptionPlatform monetizationPlatform) {
        this.monetizationPlatform = monetizationPlatform;
    }

    public UnregisteredPurchase withShouldRegisterSubscription(Boolean shouldRegisterSubscription) {
        this.shouldRegisterSubscription = shouldRegisterSubscription;
        return this;
    }

    public Boolean getShouldRegisterSubscription() {
        return shouldRegisterSubscription;
    }

    public void setShouldRegisterSubscription(Boolean shouldRegisterSubscription) {
        this.shouldRegisterSubscription = shouldRegisterSubscription;
    }

    public UnregisteredPurchase withOriginalRequestTime(Long originalRequestTime) {
        this.originalRequestTime = originalRequestTime;
        return this;
    }

    public Long getOriginalRequestTime() {
        return originalRequestTime;
    }

    public void setOriginalRequestTime(Long originalRequestTime) {
        this.originalRequestTime = originalRequestTime;
    }
}
