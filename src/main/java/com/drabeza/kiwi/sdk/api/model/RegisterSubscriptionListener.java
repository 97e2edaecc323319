package com.drabeza.kiwi.sdk.api.model;

public interface RegisterSubscriptionListener {

    void onRegisteredSubscription(Subscription subscription);

    void onRestoredSubscription(Subscription subscription);

    void onInvalidSubscription(Subscription subscription);

    void onProcessingSubscription();

    void onError();
}
