/*
 * Four restore outcomes: success and invalid carry the SubscriptionResult, while processing and
 * the processing error take no argument.
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

/**
 * Hears a Google Play subscription restore.
 */
public interface GooglePlayRestoreSubscriptionCallback {

    void onErrorProcessing();

    void onInvalid(SubscriptionResult subscriptionResult);

    void onSuccess(SubscriptionResult subscriptionResult);

    void onProcessing();
}
