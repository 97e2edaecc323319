package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

public interface GooglePlayRestoreSubscriptionCallback {

    void onErrorProcessing();

    void onInvalid(SubscriptionResult p0);

    void onSuccess(SubscriptionResult p0);

    void onProcessing();
}
