package com.drabeza.kiwi.sdk.api.model;

/**
 * Hears how the server took a purchase.
 */
public interface RegisterPurchaseListener {

    void onRegisteredPurchase(String message);

    /**
     * Processing is a separate outcome from registered, and it carries no message.
     */
    void onProcessingPurchase();

    void onError(String message);
}
