/*
 * Mutable holder for a receipt made of two loosely typed maps, the purchase and its SKU details.
 * It can be filled by chaining the with methods, or by plain setters, and read back through
 * getters.
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.util.Map;

@Keep
@KeepClassMemberNames
public class GoogleReceiptData {

    private Map<String, Object> purchase;
    private Map<String, Object> skuDetails;

    /**
     * Stores the given map reference without copying it and returns this, so calls chain, e.g. new
     * GoogleReceiptData().withPurchase(p).withSkuDetails(s).
     */
    public GoogleReceiptData withPurchase(Map<String, Object> purchase) {
        this.purchase = purchase;
        return this;
    }

    public GoogleReceiptData withSkuDetails(Map<String, Object> skuDetails) {
        this.skuDetails = skuDetails;
        return this;
    }

    public Map<String, Object> getPurchase() {
        return purchase;
    }

    public void setPurchase(Map<String, Object> purchase) {
        this.purchase = purchase;
    }

    public Map<String, Object> getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(Map<String, Object> skuDetails) {
        this.skuDetails = skuDetails;
    }

    @Override
    public String toString() {
        // Each map is rendered by its own toString inside single quotes; a field never set prints
        // as null.
        return "GoogleReceiptData{" +
                "purchase='" + purchase + '\'' +
                ", skuDetails='" + skuDetails + '\'' +
                '}';
    }
}
