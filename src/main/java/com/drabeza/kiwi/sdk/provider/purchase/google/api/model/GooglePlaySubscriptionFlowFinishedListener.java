package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

public interface GooglePlaySubscriptionFlowFinishedListener {

    void onSuccess(SubscriptionResult p0);

    void onInvalid(SubscriptionResult p0);

    void onError();
}
