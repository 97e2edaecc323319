/*
 * Billing response codes passed to GoogleBillingClientStateListener and
 * PlayRestoreSubscriptionListener; OK is the success code.
 */
package com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types;

/**
 * Google Play Billing response codes.
 */
public enum GoogleBillingResponse {
    ERROR, FEATURE_NOT_SUPPORTED, SERVICE_DISCONNECTED, OK, USER_CANCELED, SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE, ITEM_UNAVAILABLE, DEVELOPER_ERROR, ITEM_ALREADY_OWNED, ITEM_NOT_OWNED, UNKNOWN
}
