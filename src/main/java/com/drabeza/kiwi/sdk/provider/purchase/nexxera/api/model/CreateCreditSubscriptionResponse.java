/*
 * Collects the result of creating a credit subscription: a main status, a link status from the
 * account model, a message, a merchant order id and the resulting Subscription. Each field is
 * filled through setters or through with-methods that assign and return this same instance for
 * chaining. A caller can therefore build the whole response in one expression, e.g. new
 * CreateCreditSubscriptionResponse().withStatus(SUCCESS).withSubscription(sub).
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResultStatus;

public class CreateCreditSubscriptionResponse {

    private CreateCreditSubscriptionResponseStatus status;

    /**
     * Typed with an enum from the account model package rather than one from this package, so its
     * values follow that package's definitions.
     */
    private LinkSubscriptionWithAccountResultStatus linkSubscriptionStatus;

    private String statusMessage;

    private String nexxeraMerchantOrderId;

    private Subscription subscription;

    /**
     * Leaves every field null; if a caller never sets status, getStatus returns null, not
     * UNKNOWN_ERROR.
     */
    public CreateCreditSubscriptionResponse() {

    }

    public CreateCreditSubscriptionResponseStatus getStatus() {
        return status;
    }

    public void setStatus(CreateCreditSubscriptionResponseStatus status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getNexxeraMerchantOrderId() {
        return nexxeraMerchantOrderId;
    }

    public void setNexxeraMerchantOrderId(String nexxeraMerchantOrderId) {
        this.nexxeraMerchantOrderId = nexxeraMerchantOrderId;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public CreateCreditSubscriptionResponse withStatus(CreateCreditSubscriptionResponseStatus status) {
        this.status = status;
        return this;
    }

    /**
     * Assigns the link status and returns this, so it can be chained alongside withStatus.
     */
    public CreateCreditSubscriptionResponse withLinkSubscriptionStatus(
        LinkSubscriptionWithAccountResultStatus linkSubscriptionStatus) {
        this.linkSubscriptionStatus = linkSubscriptionStatus;
        return this;
    }

    public CreateCreditSubscriptionResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public CreateCreditSubscriptionResponse withNexxeraMerchantOrderId(String nexxeraMerchantOrderId) {
        this.nexxeraMerchantOrderId = nexxeraMerchantOrderId;
        return this;
    }

    public CreateCreditSubscriptionResponse withSubscription(Subscription subscription) {
        this.subscription = subscription;
        return this;
    }

    /**
     * String fields appear in single quotes while the enums and the subscription print unquoted,
     * the subscription through its own toString.
     */
    @Override
    public String toString() {
        return "CreateCreditSubscriptionResponse{" +
            "status=" + status +
            ", linkSubscriptionStatus=" + linkSubscriptionStatus +
            ", statusMessage='" + statusMessage + '\'' +
            ", nexxeraMerchantOrderId='" + nexxeraMerchantOrderId + '\'' +
            ", subscription=" + subscription +
            '}';
    }
}
