package com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.listener;

import com.drabeza.kiwi.sdk.api.model.Subscription;

/**
 * Hears how the server took a Google Play on-demand subscription that was restored.
 */
public interface RestoreOnDemandSubscriptionInternalListener {

    /**
     * Gives the server's verdict on the restore together with the subscription it concerns.
     */
    void onCompletion(RestoreOnDemandSubscriptionStatus status, Subscription subscription);

    enum RestoreOnDemandSubscriptionStatus {
        REGISTERED, RESTORED, PROCESSING, INVALID, ERROR
    }
}
