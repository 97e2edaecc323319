package com.drabeza.kiwi.sdk.api.model;

public interface RegisterPurchaseListener {

    void onRegisteredPurchase(String p0);

    void onProcessingPurchase();

    void onError(String p0);
}
