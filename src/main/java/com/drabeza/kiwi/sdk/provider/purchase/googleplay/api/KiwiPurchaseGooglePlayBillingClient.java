package com.drabeza.kiwi.sdk.provider.purchase.googleplay.api;

import android.app.Activity;

import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types.GoogleBillingResponse;
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.listeners.GoogleBillingClientStateListener;

/**
 * This is the main entrypoint for client applications to consume Google Play Services
 * on top of Kiwi
 */
public interface KiwiPurchaseGooglePlayBillingClient {

    /**
     * The listener receives setup and disconnect events with raw billing codes already mapped to
     * GoogleBillingResponse.
     */
    void startConnection(GoogleBillingClientStateListener listener);

    /**
     * Returns the mapped result of launching the purchase screen; the outcome of the purchase
     * itself arrives later through the restore listener.
     */
    GoogleBillingResponse launchSubscriptionFlow(Activity activity, String sku);

}
