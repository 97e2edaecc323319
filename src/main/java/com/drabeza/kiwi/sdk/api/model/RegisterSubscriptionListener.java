package com.drabeza.kiwi.sdk.api.model;

public interface RegisterSubscriptionListener {

    void onRegisteredSubscription(Subscription p0);

    void onRestoredSubscription(Subscription p0);

    void onInvalidSubscription(Subscription p0);

    void onProcessingSubscription();

    void onError();
}
