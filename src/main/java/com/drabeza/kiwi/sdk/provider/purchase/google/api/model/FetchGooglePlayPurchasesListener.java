package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

public interface FetchGooglePlayPurchasesListener {

    void onError();
}
