/*
 * Records a store subscription that can be kept and registered later. It holds the fields of a
 * subscription registration command, plus a restore flag and the time of the first request. Every
 * field is reachable both through a chained with-method and through a get/set pair, so building
 * code and property-based code can share one object. All fields are reference types that start
 * null, and no method validates a value or links two fields.
 */
package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * A store subscription not yet registered on the server, kept to retry.
 */
@KeepGettersSetters
public class UnregisteredSubscription {

    private String sku;
    private String receiptData;
    /**
     * A register command calls this transactionId. Code that moves data between that command and
     * this object must copy it across under the other name.
     */
    private String externalTransactionId;
    private SubscriptionPlatform subscriptionPlatform;
    /**
     * This is either AUTO_RENEWABLE, the only SubscriptionType constant, or null if never set.
     */
    private SubscriptionType subscriptionType;
    /**
     * A boxed Boolean, so it can be true, false or null. Unboxing it directly in a condition
     * throws NullPointerException when it was never set, so callers should compare it with
     * Boolean.TRUE.
     */
    private Boolean shouldBeRestored;
    /**
     * A Long that stays null until set. Its unit and clock come from whoever sets it, not from
     * this class.
     */
    private Long originalRequestTime;

    public UnregisteredSubscription withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public UnregisteredSubscription withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public UnregisteredSubscription withExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
        return this;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public UnregisteredSubscription withSubscriptionPlatform(SubscriptionPlatform subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
        return this;
    }

    public SubscriptionPlatform getSubscriptionPlatform() {
        return subscriptionPlatform;
    }

    public void setSubscriptionPlatform(SubscriptionPlatform subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
    }

    public UnregisteredSubscription withSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
        return this;
    }

    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public UnregisteredSubscription withShouldBeRestored(Boolean shouldBeRestored) {
        this.shouldBeRestored = shouldBeRestored;
        return this;
    }

    public Boolean getShouldBeRestored() {
        return shouldBeRestored;
    }

    public void setShouldBeRestored(Boolean shouldBeRestored) {
        this.shouldBeRestored = shouldBeRestored;
    }

    public UnregisteredSubscription withOriginalRequestTime(Long originalRequestTime) {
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
