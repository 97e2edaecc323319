package com.drabeza.kiwi.sdk.api;

/**
 * Newsletter subscriptions, sent by the sync.
 */
public interface KiwiNewsletterManagement {

    /**
     * No result or listener: the sync sends the address later.
     */
    void subscribe(String email);
}
