/*
 * Holds the five values of a store subscription to register. Each with-method assigns one field
 * and returns this, so the command can be built in one chain. It has only the default constructor
 * and checks nothing, so unset fields read back as null. RestoreSubscriptionCommand extends it and
 * overrides every with-method, so chains keep the subclass type.
 */
package com.drabeza.kiwi.sdk.api.model;

/**
 * A store subscription for the server to register.
 */
public class RegisterSubscriptionCommand {

    private String sku;
    private String receiptData;
    private String transactionId;
    private SubscriptionPlatform subscriptionPlatform;
    /**
     * SubscriptionType has only AUTO_RENEWABLE, so this holds that value or null.
     */
    private SubscriptionType subscriptionType;

    public RegisterSubscriptionCommand withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getSku() {
        return sku;
    }

    public RegisterSubscriptionCommand withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public RegisterSubscriptionCommand withTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public RegisterSubscriptionCommand withSubscriptionPlatform(SubscriptionPlatform subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
        return this;
    }

    public SubscriptionPlatform getSubscriptionPlatform() {
        return subscriptionPlatform;
    }

    public RegisterSubscriptionCommand withSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
        return this;
    }

    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }
}
