package com.drabeza.kiwi.sdk.billing.model;

public class RegisterPurchaseResponse {
    private String externalTransactionId;

    public RegisterPurchaseResponse withExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
        return this;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }
}
