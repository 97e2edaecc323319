/*
 * Carries the outcome of a cancel call as a status constant plus a free-text message. Fields are
 * filled through plain setters or through the with-methods, which assign and return the same
 * instance so calls chain, e.g. new
 * CancelSubscriptionResponse().withStatus(SUCCESS).withStatusMessage("done").
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

public class CancelSubscriptionResponse {

    private CancelSubscriptionResultStatus status;

    private String statusMessage;

    public CancelSubscriptionResultStatus getStatus() {
        return status;
    }

    public void setStatus(CancelSubscriptionResultStatus status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Mutates this object instead of building a copy, so every holder of the reference sees the
     * new status.
     */
    public CancelSubscriptionResponse withStatus(CancelSubscriptionResultStatus status) {
        this.status = status;
        return this;
    }

    public CancelSubscriptionResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    @Override
    public String toString() {
        return "CancelSubscriptionResponse{" +
            "status=" + status +
            ", statusMessage='" + statusMessage + '\'' +
            '}';
    }
}
