/*
 * The server's reply to a purchase register: the external transaction id it refers to, a
 * PurchaseStatus and a message. Each field has both a chaining with-method and a plain setter; the
 * two write the same field, so whichever runs last wins.
 */
package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * The server's answer to a register purchase request.
 */
@KeepGettersSetters
public class RegisterPurchaseResponse {

    private String externalTransactionId;
    /**
     * Null when the body has no status, which is separate from the UNKNOWN value of the enum.
     */
    private PurchaseStatus status;
    private String message;

    public RegisterPurchaseResponse withExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
        return this;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public RegisterPurchaseResponse withStatus(PurchaseStatus status) {
        this.status = status;
        return this;
    }

    public PurchaseStatus getStatus() {
        return status;
    }

    public void setStatus(PurchaseStatus status) {
        this.status = status;
    }

    public RegisterPurchaseResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Outcomes of a purchase register; UNKNOWN is one of the values, apart from a missing (null)
     * status.
     */
    public enum PurchaseStatus {
        SUCCESS, INVALID_PURCHASE, VERIFICATION_ERROR, INTERNAL_ERROR, UNKNOWN
    }
}
