package com.drabeza.kiwi.sdk.api.model;

/**
 * Hears the result of a subscription restore, which is registered like a new one.
 */
public interface RestoreSubscriptionListener extends RegisterSubscriptionListener {
}
