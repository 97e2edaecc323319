/*
 * Carries the outcome of a plan change as a status constant and a free-text message. Values come
 * in through setters or through chaining with-methods that assign and return this same instance,
 * e.g. new ChangeSubscriptionPlanResponse().withStatus(SUCCESS).withStatusMessage("ok").
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

public class ChangeSubscriptionPlanResponse {

    private ChangeSubscriptionPlanResultStatus status;

    private String statusMessage;

    public ChangeSubscriptionPlanResultStatus getStatus() {
        return status;
    }

    public void setStatus(ChangeSubscriptionPlanResultStatus status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Returns this rather than a new object, so chained calls all write into one instance.
     */
    public ChangeSubscriptionPlanResponse withStatus(ChangeSubscriptionPlanResultStatus status) {
        this.status = status;
        return this;
    }

    public ChangeSubscriptionPlanResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    @Override
    public String toString() {
        return "ChangeSubscriptionPlanResponse{" +
            "status=" + status +
            ", statusMessage='" + statusMessage + '\'' +
            '}';
    }
}
