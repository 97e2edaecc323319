package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Google Play Billing Library (not served): what to ask the billing service.
 */
public class SkuDetailsParams {

    private String type;
    private List<String> skusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setSkusList(List<String> skusList) {
            params.skusList = skusList;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
