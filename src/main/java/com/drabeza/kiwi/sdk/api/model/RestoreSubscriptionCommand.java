/*
 * Carries the same fields as a subscription registration and adds no state, so it differs from one
 * only by its type. Each with-method is overridden just to narrow the return type. It calls the
 * parent setter and then returns this, so a chain started here stays a RestoreSubscriptionCommand
 * all the way through.
 */
package com.drabeza.kiwi.sdk.api.model;

/**
 * A store subscription the user already had, for the server to restore.
 */
public class RestoreSubscriptionCommand extends RegisterSubscriptionCommand {

    @Override
    public RestoreSubscriptionCommand withSku(String sku) {
        super.withSku(sku);
        return this;
    }

    @Override
    public RestoreSubscriptionCommand withReceiptData(String receiptData) {
        super.withReceiptData(receiptData);
        return this;
    }

    @Override
    public RestoreSubscriptionCommand withTransactionId(String transactionId) {
        super.withTransactionId(transactionId);
        return this;
    }

    @Override
    public RestoreSubscriptionCommand withSubscriptionPlatform(SubscriptionPlatform subscriptionPlatform) {
        super.withSubscriptionPlatform(subscriptionPlatform);
        return this;
    }

    @Override
    public RestoreSubscriptionCommand withSubscriptionType(SubscriptionType subscriptionType) {
        super.withSubscriptionType(subscriptionType);
        return this;
    }
}
