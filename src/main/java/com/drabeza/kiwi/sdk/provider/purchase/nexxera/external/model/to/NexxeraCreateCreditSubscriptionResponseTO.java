/*
 * Carries the create-credit-subscription response body: a status, the merchant order id, a message
 * and the resulting Subscription. The JSON is read through the shared static unmarshaller, and
 * NexxeraCreateCreditSubscriptionStatusTO.fromCode turns the numeric status into a constant.
 * Fields can also be filled through the setters or through with-methods that return this for
 * chaining.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;

public class NexxeraCreateCreditSubscriptionResponseTO {

    /**
     * One unmarshaller bound to this class is shared by all callers.
     */
    public static final ResponseBodyUnmarshaller<NexxeraCreateCreditSubscriptionResponseTO> responseBodyUnmarshaller =
            new JsonBodyUnmarshaller<NexxeraCreateCreditSubscriptionResponseTO>(NexxeraCreateCreditSubscriptionResponseTO.class);

    private NexxeraCreateCreditSubscriptionStatusTO status;

    /**
     * Order id sent back by the server, kept separately from the Subscription object.
     */
    private String nexxeraMerchantOrderId;

    private String statusMessage;

    /**
     * Subscription model from the SDK's API package. It stays null unless the JSON contains it or
     * a setter fills it.
     */
    private Subscription subscription;

    public String getNexxeraMerchantOrderId() {
        return nexxeraMerchantOrderId;
    }

    public void setNexxeraMerchantOrderId(String nexxeraMerchantOrderId) {
        this.nexxeraMerchantOrderId = nexxeraMerchantOrderId;
    }

    public NexxeraCreateCreditSubscriptionStatusTO getStatus() {
        return status;
    }

    public void setStatus(NexxeraCreateCreditSubscriptionStatusTO status) {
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

    /**
     * Sets the same field as setStatus but returns this, so all four with-methods can be chained
     * on one new instance.
     */
    public NexxeraCreateCreditSubscriptionResponseTO withStatus(NexxeraCreateCreditSubscriptionStatusTO status) {
        this.status = status;
        return this;
    }

    public NexxeraCreateCreditSubscriptionResponseTO withNexxeraMerchantOrderId(String nexxeraMerchantOrderId) {
        this.nexxeraMerchantOrderId = nexxeraMerchantOrderId;
        return this;
    }

    public NexxeraCreateCreditSubscriptionResponseTO withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public NexxeraCreateCreditSubscriptionResponseTO withSubscription(Subscription subscription) {
        this.subscription = subscription;
        return this;
    }

    /**
     * Includes the nested Subscription, so the output depends on Subscription's own toString.
     */
    @Override
    public String toString() {
        return "NexxeraSubscriptionResponse{" +
                "status=" + status +
                ", nexxeraMerchantOrderId='" + nexxeraMerchantOrderId + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                ", subscription=" + subscription +
                '}';
    }
}
