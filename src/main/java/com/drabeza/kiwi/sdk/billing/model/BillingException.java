/*
 * Checked exception that carries only a message, with no cause attached.
 */
package com.drabeza.kiwi.sdk.billing.model;

public class BillingException extends Exception {
    
    public BillingException(String message) {
        super(message);
    }
}
