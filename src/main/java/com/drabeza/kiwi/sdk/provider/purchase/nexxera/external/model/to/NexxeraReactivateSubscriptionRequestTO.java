package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

public class NexxeraReactivateSubscriptionRequestTO {
    private String merchantOrderId;
    private String sku;

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
    private UUID appInstallId;
    private UUID userId;

    public void setAppInstallId(UUID appInstallId) {
        this.appInstallId = appInstallId;
    }

    public UUID getAppInstallId() {
        return appInstallId;
    }

    public void setUserId(UUID userId) {
        this.userId = userId;
    }

    public UUID getUserId() {
        return userId;
    }
}
