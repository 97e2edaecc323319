package com.drabeza.kiwi.sdk.api.model;

/**
 * Hears whether the server accepted a promotional code.
 */
public interface PromocodeValidateListener {

    /**
     * Neither callback carries data. Only onSuccess means the code was accepted.
     */
    void onSuccess();

    void onError();
}
