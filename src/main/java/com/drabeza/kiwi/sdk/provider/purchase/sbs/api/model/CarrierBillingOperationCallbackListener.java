package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

/**
 * Hears the outcome of a carrier billing operation.
 */
public interface CarrierBillingOperationCallbackListener<T> {

    void onSuccess(T response);

    /**
     * An error arrives as the same response type T that a success does.
     */
    void onError(T response);

    void onNetworkUnavailable();
}
