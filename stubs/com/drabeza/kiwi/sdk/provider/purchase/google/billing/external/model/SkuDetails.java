package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

/**
 * Stand-in for a Google Play product's details (Google Play billing is not served).
 */
public class SkuDetails {

    private final String rawJson;

    public SkuDetails(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getRawJson() {
        return rawJson;
    }
}
