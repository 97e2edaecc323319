package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

/**
 * Hears the outcome of a carrier billing operation made with an authentication instead of a
 * pincode.
 */
public interface AuthenticatedCarrierBillingOperationCallbackListener<T> extends CarrierBillingOperationCallbackListener<T> {
}
