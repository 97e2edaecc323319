/*
 * Single callback that reports a restore with its GoogleBillingResponse code and two untyped
 * objects the receiver has to cast.
 */
package com.drabeza.kiwi.sdk.provider.purchase.googleplay.listeners;

import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types.GoogleBillingResponse;

/**
 * Hears a Google Play subscription restore.
 */
public interface PlayRestoreSubscriptionListener {

    void onRestoreResponse(GoogleBillingResponse googleBillingResponse, Object object, Object object2);
}
