package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabResult;
public interface GooglePlayOnDemandSubscriptionFlowFinishedCallback {

    void onFailureConsumingPreviousPurchase(IabResult p0);

    void onErrorProcessing();

    void onProcessing();

    void onSuccess(SubscriptionResult p0);

    void onFailurePurchasing(IabResult p0);

    void onInvalid(SubscriptionResult p0);

    void onFailureRestoringExistingSubscription();
}
