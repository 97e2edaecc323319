package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;

/**
 * 
 * Callback used when processing a restore operation.
 *
 */
public interface RestoreCallback {
    
    /**
     * Called when a subscription is restored.
     * 
     * @param subscription - {@link Subscription} that was restored.
     */
    public void onSubscriptionRestored(Subscription subscription);
    
    /**
     * Called when the restore operation is complete. 
     */
    public void onRestoreComplete();
}
