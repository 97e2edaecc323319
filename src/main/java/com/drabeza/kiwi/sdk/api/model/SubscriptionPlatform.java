package com.drabeza.kiwi.sdk.api.model;

/**
 * By the id the server knows it by.
 */
public enum SubscriptionPlatform {
    GOOGLE(1);

    private final Integer id;

    SubscriptionPlatform(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
