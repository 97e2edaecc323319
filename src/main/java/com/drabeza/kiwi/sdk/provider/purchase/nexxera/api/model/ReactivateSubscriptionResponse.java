/*
 * Carries the outcome of a reactivation call as a status constant and a free-text message. Values
 * are set through plain setters or through chaining with-methods that assign and return this
 * instance, e.g. new ReactivateSubscriptionResponse().withStatus(SUCCESS).withStatusMessage("ok").
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

public class ReactivateSubscriptionResponse {

    private ReactivateSubscriptionResultStatus status;

    private String statusMessage;

    public ReactivateSubscriptionResultStatus getStatus() {
        return status;
    }

    public void setStatus(ReactivateSubscriptionResultStatus status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Mutates and returns this same object, so chained calls accumulate on one instance.
     */
    public ReactivateSubscriptionResponse withStatus(ReactivateSubscriptionResultStatus status) {
        this.status = status;
        return this;
    }

    public ReactivateSubscriptionResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    @Override
    public String toString() {
        return "ReactivateSubscriptionResponse{" +
            "status=" + status +
            ", statusMessage='" + statusMessage + '\'' +
            '}';
    }
}
