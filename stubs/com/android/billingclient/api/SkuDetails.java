package com.android.billingclient.api;

/**
 * Stand-in for the Google Play Billing Library (not served): a product's details.
 */
public class SkuDetails {

    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
