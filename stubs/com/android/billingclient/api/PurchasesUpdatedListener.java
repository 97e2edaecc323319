package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Google Play Billing Library (not served): hears new purchases.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
