/*
 * Reports the result of creating a subscription from a gift card: a status from
 * CreateGiftCardSubscriptionStatus, a message and the resulting Subscription. Fields are filled
 * through setters or through with-methods that assign and return this same instance, so calls can
 * be chained.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;

public class CreateGiftCardSubscriptionResponse {

    private CreateGiftCardSubscriptionStatus status;

    private String statusMessage;

    /**
     * There is no constructor that fills it, so it stays null until a setter or withSubscription
     * assigns it.
     */
    private Subscription subscription;

    public CreateGiftCardSubscriptionStatus getStatus() {
        return status;
    }

    public void setStatus(CreateGiftCardSubscriptionStatus status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public CreateGiftCardSubscriptionResponse withStatus(CreateGiftCardSubscriptionStatus status) {
        this.status = status;
        return this;
    }

    public CreateGiftCardSubscriptionResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    /**
     * Stores the reference as given and returns this for further chaining.
     */
    public CreateGiftCardSubscriptionResponse withSubscription(Subscription subscription) {
        this.subscription = subscription;
        return this;
    }

    /**
     * Log output labels this object RedeemGiftCodeResponse, so search logs for that text rather
     * than the class name.
     */
    @Override
    public String toString() {
        return "RedeemGiftCodeResponse{" +
            "status=" + status +
            ", statusMessage='" + statusMessage + '\'' +
            ", subscription=" + subscription +
            '}';
    }
}
