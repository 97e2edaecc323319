package com.drabeza.kiwi.sdk.api.model;

/**
 * Hears a subscription synced with the server.
 */
public interface SyncSubscriptionListener {

    void onError();

    void onSuccess(Subscription subscription);

    /**
     * No network is reported apart from other errors, so it can be told apart.
     */
    void onNetworkUnavailable();
}
