package com.drabeza.kiwi.sdk.billing.model;

/**
 * 
 * Callback used when registering a purchase.
 *
 */
public interface PurchaseRegistrationCallback {
    
    /**
     * Called when the purchase is successfully registered.
     * 
     * @param response - {@link RegisterPurchaseResponse} with the details of the registered purchase.
     */
    public void onPurchaseRegistered(RegisterPurchaseResponse response);
    
    /**
     * Called when the purchase could not be registered.
     * 
     * @param response - Information about the registration failure.
     * 
     */
    public void onPurchaseRegistrationFailed(RegisterPurchaseResponse response);
}
