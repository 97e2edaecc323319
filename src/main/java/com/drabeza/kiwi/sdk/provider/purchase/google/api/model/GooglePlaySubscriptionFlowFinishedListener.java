package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

/**
 * Hears the end of a Google Play subscription flow.
 */
public interface GooglePlaySubscriptionFlowFinishedListener {

    void onSuccess(SubscriptionResult subscriptionResult);

    void onInvalid(SubscriptionResult subscriptionResult);

    /**
     * Carries no detail. Success and invalid both bring the server's result.
     */
    void onError();
}
