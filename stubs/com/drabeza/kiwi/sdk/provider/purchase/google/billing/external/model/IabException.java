package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

/**
 * Stand-in for the in-app billing helper's failure (Google Play billing is not served).
 */
public class IabException extends Exception {

    public IabException(String message) {
        super(message);
    }
}
