package com.drabeza.kiwi.sdk.api.model;

/**
 * State of a subscription on the server.
 */
public enum SubscriptionStatus {
    /**
     * TRIAL is separate from ACTIVE, so a check for access may need both.
     */
    ACTIVE, TRIAL, CANCELED
}
