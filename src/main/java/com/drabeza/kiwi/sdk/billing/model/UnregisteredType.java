package com.drabeza.kiwi.sdk.billing.model;

/**
 * 
 * Types of unregistered items. 
 *
 */
public enum UnregisteredType {
    
    /* Unregistered subscriptions */
    UNREGISTERED_SUBSCRIPTIONS,
    
    /* Unregistered purchases */
    UNREGISTERED_PURCHASES;
}
