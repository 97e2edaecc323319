/*
 * Callback for the billing connection: finishing setup reports a GoogleBillingResponse code, while
 * a dropped connection is reported with no code.
 */
package com.drabeza.kiwi.sdk.provider.purchase.googleplay.listeners;

import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types.GoogleBillingResponse;

/**
 * Hears the Google Play billing connection.
 */
public interface GoogleBillingClientStateListener {

    void onBillingServiceDisconnected();

    void onBillingSetupFinished(GoogleBillingResponse googleBillingResponse);
}
