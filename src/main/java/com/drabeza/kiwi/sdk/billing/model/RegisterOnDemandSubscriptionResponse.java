/*
 * The server's reply to an on-demand subscription register: an OperationStatus and the
 * Subscription as it now stands, filled through the setters.
 */
package com.drabeza.kiwi.sdk.billing.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * The server's answer: the subscription as it now stands, and the operation's status.
 */
@KeepGettersSetters
public class RegisterOnDemandSubscriptionResponse {

    /**
     * Null when the body has no status, which is distinct from UNKNOWN; callers must handle both.
     */
    private OperationStatus operationStatus;
    private Subscription subscription;

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
