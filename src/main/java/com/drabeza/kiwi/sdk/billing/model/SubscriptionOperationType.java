package com.drabeza.kiwi.sdk.billing.model;

/**
 * 
 * Different types of subscription operation.
 *
 */
public enum SubscriptionOperationType {
    
    /* Registers an active subscription (user just started it) */
    REGISTER,
    
    /* Restores an already running subscription to the given user */
    RESTORE;
}
