package com.drabeza.kiwi.sdk.billing.model;

public class RegisterPurchaseRequest {
    private String userId;

    public RegisterPurchaseRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
    private String appInstallId;

    public RegisterPurchaseRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public String getAppInstallId() {
        return appInstallId;
    }
    private String sku;

    public RegisterPurchaseRequest withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getSku() {
        return sku;
    }
}
