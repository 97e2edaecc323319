package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;
public class SubscriptionResult {
    private Subscription subscription;

    public SubscriptionResult withSubscription(Subscription subscription) {
        this.subscription = subscription;
        return this;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
