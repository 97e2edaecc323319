package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;

/**
 * 
 * Callback used when registering or restoring a subscription.
 *
 */
public interface SubscriptionCallback {
    
    /**
     * Called after trying to register or restore a subscription.
     * 
     * @param subscription - {@link Subscription} with the registered/restored subscription.
     * 
     * @param operationStatus - {@link OperationStatus} enum with information about the result of the operation. 
     */
    public void onSubscriptionResult(Subscription subscription, OperationStatus operationStatus);
    
    /**
     * Called after trying to register or restore a subscription providing the operation status.
     * 
     * @param operationStatus - {@link OperationStatus} with information about the result of the operation.
     */
    public void onOperationStatus(OperationStatus operationStatus);
}
