package com.drabeza.kiwi.sdk.billing.model;

/**
 * Status the server answers a subscription register or restore with.
 */
public enum OperationStatus {
    /**
     * REGISTERED and RESTORED are the only values that report success.
     */
    REGISTERED, RESTORED, INVALID_SUBSCRIPTION, INVALID_PURCHASE, UNKNOWN
}
