package com.android.billingclient.api;

/**
 * Stand-in for the Google Play Billing Library (not served): a purchase.
 */
public class Purchase {

    private final String orderId;
    private final String sku;
    private final String originalJson;

    /**
     * Unlike the Play Billing Library's Purchase, which is built from the purchase JSON and a
     * signature and reads the order id and SKU out of that JSON, this stub takes them as separate
     * arguments and never parses originalJson.
     */
    public Purchase(String orderId, String sku, String originalJson) {
        this.orderId = orderId;
        this.sku = sku;
        this.originalJson = originalJson;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
