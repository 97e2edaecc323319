package com.drabeza.kiwi.sdk.provider.purchase.sbs.api;

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.AuthenticatedCarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CancelSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.ResponseStatus;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCancelSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCancelSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCreateSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCreateSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtSubscriptionOperationCallback;

/**
 * Carrier billing operations for the sbs provider. No method returns a result; each outcome
 * arrives through the listener or callback passed in.
 */
public interface KiwiPurchaseSbs {

    /**
     *
     * @param request - RequestData
     * @param listener - Callback interface
     */
    void requestPincode(final SubscribeRequest request, CarrierBillingOperationCallbackListener<ResponseStatus> listener);

    /**
     * This API only responsible for subscribe operation.
     * The purpose is subscribe a new user.
     */
    void subscribeWithPincode(SubscribeRequest request,
                              String pincode,
                              CarrierBillingOperationCallbackListener<SubscribeResponse> listener);


    /**
     * Subscribes with an earlier authentication, named by authenticationId, in place of a pincode.
     * Its result goes to an AuthenticatedCarrierBillingOperationCallbackListener, not the plain
     * listener that subscribeWithPincode uses.
     */
    void subscribeWithAuthentication(SubscribeRequest request, Integer authenticationId,
            AuthenticatedCarrierBillingOperationCallbackListener<SubscribeResponse> listener);

    /**
     * This API only responsible for restore operation.
     * The purpose is restore an user subscription.
     */
    void restoreSubscriptionWithPinCode(RestoreSubscriptionRequest restoreSubscriptionRequest, String pincode, Integer providerServiceId, CarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> listener);

    /**
     * Counterpart of restoreSubscriptionWithPinCode that takes cidi where that method takes a
     * pincode. Both restore variants also take providerServiceId alongside the request.
     */
    void restoreSubscriptionWithAuthentication(RestoreSubscriptionRequest restoreSubscriptionRequest, Long cidi, Integer providerServiceId, AuthenticatedCarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> listener);


    /**
     * This API only responsible for cancel action
     * The purpose is cancel a user subscription.
     */
    void cancelSubscription(CancelSubscriptionRequest request, CarrierBillingOperationCallbackListener<SubscribeResponse> listener);

    /**
     * This API only responsible for smt subscription
     */
    void createSubscriptionBySmt(SmtCreateSubscriptionRequest request,
                                 SmtSubscriptionOperationCallback<SmtCreateSubscriptionResponse> callback);

    /**
     * This API only responsible for smt cancel subscription
     */
    void cancelSubscriptionBySmt(SmtCancelSubscriptionRequest request, SmtSubscriptionOperationCallback<SmtCancelSubscriptionResponse> callback);

}
