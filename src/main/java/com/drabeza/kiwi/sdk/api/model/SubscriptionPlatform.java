package com.drabeza.kiwi.sdk.api.model;

/**
 * Where a subscription or purchase was paid, with the id the server knows it by.
 */
public enum SubscriptionPlatform {
    /**
     * These ids identify the platform to the server. Do not renumber them.
     */
    GOOGLE(1), NEXXERA(2), GIFTCARD(3);

    private final Integer id;

    SubscriptionPlatform(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
