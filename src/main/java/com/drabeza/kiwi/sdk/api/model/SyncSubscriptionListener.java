package com.drabeza.kiwi.sdk.api.model;

public interface SyncSubscriptionListener {

    void onError();

    void onSuccess(Subscription subscription);

    void onNetworkUnavailable();
}
