package com.drabeza.kiwi.sdk.billing.model;

public class RegisterOnDemandSubscriptionRequest {
    private String userId;

    public RegisterOnDemandSubscriptionRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
    private String appInstallId;

    public RegisterOnDemandSubscriptionRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public String getAppInstallId() {
        return appInstallId;
    }
    private String sku;

    public RegisterOnDemandSubscriptionRequest withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public String getSku() {
        return sku;
    }
}
