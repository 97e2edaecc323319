package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

/**
 * Stand-in for a Google Play purchase (Google Play billing is not served).
 */
public class Purchase {

    private final String itemType;
    private final String sku;
    private final String token;
    private final boolean autoRenewing;
    private final String rawJson;

    public static final String ITEM_TYPE_INAPP = "inapp";

    public Purchase(String itemType, String sku, String token, boolean autoRenewing, String rawJson) {
        this.itemType = itemType;
        this.sku = sku;
        this.token = token;
        this.autoRenewing = autoRenewing;
        this.rawJson = rawJson;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public String getRawJson() {
        return rawJson;
    }
}
