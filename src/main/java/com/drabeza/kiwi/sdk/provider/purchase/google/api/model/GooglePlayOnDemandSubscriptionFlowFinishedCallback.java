/*
 * Declares seven outcomes of an on-demand subscription flow: billing failures carry the IabResult,
 * server verdicts carry the SubscriptionResult, and the other three methods take no argument.
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabResult;

/**
 * Hears the end of a Google Play on-demand subscription flow.
 */
public interface GooglePlayOnDemandSubscriptionFlowFinishedCallback {

    void onFailureConsumingPreviousPurchase(IabResult iabResult);

    void onErrorProcessing();

    void onProcessing();

    void onSuccess(SubscriptionResult subscriptionResult);

    void onFailurePurchasing(IabResult iabResult);

    void onInvalid(SubscriptionResult subscriptionResult);

    void onFailureRestoringExistingSubscription();
}
