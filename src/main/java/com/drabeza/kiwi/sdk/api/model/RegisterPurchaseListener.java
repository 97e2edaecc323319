package com.drabeza.kiwi.sdk.api.model;

public interface RegisterPurchaseListener {

    void onRegisteredPurchase(String message);

    void onProcessingPurchase();

    void onError(String message);
}
