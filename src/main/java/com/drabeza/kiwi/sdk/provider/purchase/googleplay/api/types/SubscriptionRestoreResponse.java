package com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types;

/**
 * How the server took a restored Google Play subscription.
 */
public enum SubscriptionRestoreResponse {
    /**
     * The same outcomes as RestoreOnDemandSubscriptionStatus, with INVALID named
     * INVALID_KIWI_SUBSCRIPTION.
     */
    ERROR, INVALID_KIWI_SUBSCRIPTION, PROCESSING, REGISTERED, RESTORED
}
