package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

/**
 * Stand-in for the in-app billing helper's result (Google Play billing is not served): a response
 * code, 0 for success, and its message.
 */
public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}
