package com.drabeza.kiwi.sdk.api.model;

/**
 * Hears how the server took a subscription.
 */
public interface RegisterSubscriptionListener {

    void onRegisteredSubscription(Subscription subscription);

    /**
     * Restored and invalid outcomes carry the subscription; processing and error carry nothing.
     */
    void onRestoredSubscription(Subscription subscription);

    void onInvalidSubscription(Subscription subscription);

    void onProcessingSubscription();

    void onError();
}
