package com.android.billingclient.api;

/**
 * Stand-in for the Google Play Billing Library (not served): hears the billing service's setup.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(int billingResponseCode);

    void onBillingServiceDisconnected();
}
