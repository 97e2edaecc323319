package com.drabeza.kiwi.sdk.api.model;

/**
 * Kind of store subscription, with the id the server knows it by.
 */
public enum SubscriptionType {
    /**
     * The only value; getId returns 1.
     */
    AUTO_RENEWABLE(1);

    private final Integer id;

    SubscriptionType(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
