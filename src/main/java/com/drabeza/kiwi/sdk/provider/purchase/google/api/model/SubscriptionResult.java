/*
 * Fluent holder built by chaining withSubscription and the mark methods on one instance; each
 * returns this, so a caller can write new
 * SubscriptionResult().withSubscription(s).markAsRegistered().
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;

/**
 * A Google Play subscription as the server took it: registered, and restored when the user
 * already had it.
 */
public class SubscriptionResult {

    /**
     * Null until withSubscription is called.
     */
    private Subscription subscription;
    /**
     * Both flags start false and can only be set, never cleared; only toString exposes them.
     */
    private boolean registered;
    private boolean restored;

    public SubscriptionResult withSubscription(Subscription subscription) {
        this.subscription = subscription;
        return this;
    }

    public SubscriptionResult markAsRegistered() {
        this.registered = true;
        return this;
    }

    public SubscriptionResult markAsRestored() {
        this.restored = true;
        return this;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    @Override
    public String toString() {
        return "SubscriptionResult{subscription=" + subscription + ", registered=" + registered + ", restored=" + restored + '}';
    }
}
