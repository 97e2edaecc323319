package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Google Play Billing Library (not served): hears product details.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
