/*
 * Holds the four values of a store purchase to register. Each with-method assigns one field and
 * returns the same instance, so a caller can build the whole command in one chained expression.
 * Nothing is checked or defaulted, so any field left unset reads back as null.
 */
package com.drabeza.kiwi.sdk.api.model;

/**
 * A store purchase for the server to register.
 */
public class RegisterPurchaseCommand {

    private String sku;
    private String receiptData;
    private String transactionId;
    /**
     * This uses the same enum as subscriptions, so purchases and subscriptions share one set of
     * platform ids.
     */
    private SubscriptionPlatform monetizationPlatform;

    public RegisterPurchaseCommand withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getSku() {
        return sku;
    }

    public RegisterPurchaseCommand withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public RegisterPurchaseCommand withTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public RegisterPurchaseCommand withMonetizationPlatform(SubscriptionPlatform monetizationPlatform) {
        this.monetizationPlatform = monetizationPlatform;
        return this;
    }

    public SubscriptionPlatform getMonetizationPlatform() {
        return monetizationPlatform;
    }
}
