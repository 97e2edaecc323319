/*
 * Holds the parsed reply to a gift-card subscription request: a status constant, its message and a
 * Subscription. The shared static unmarshaller builds an instance from a JSON body, and the
 * with-methods let code fill one in a chain.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;

public class NexxeraCreateGiftCardSubscriptionResponseTO {

    public static final ResponseBodyUnmarshaller<NexxeraCreateGiftCardSubscriptionResponseTO> responseBodyUnmarshaller = new JsonBodyUnmarshaller<NexxeraCreateGiftCardSubscriptionResponseTO>(NexxeraCreateGiftCardSubscriptionResponseTO.class);

    /**
     * Read from the numeric code through NexxeraCreateGiftCardSubscriptionStatusTO.fromCode, so an
     * unknown code arrives as GENERIC_ERROR. Pass it to parseStatusTO to get the public outcome.
     */
    private NexxeraCreateGiftCardSubscriptionStatusTO status;

    private String statusMessage;

    private Subscription subscription;

    public NexxeraCreateGiftCardSubscriptionStatusTO getStatus() {
        return status;
    }

    public void setStatus(NexxeraCreateGiftCardSubscriptionStatusTO status) {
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

    public NexxeraCreateGiftCardSubscriptionResponseTO withStatus(NexxeraCreateGiftCardSubscriptionStatusTO status) {
        this.status = status;
        return this;
    }

    public NexxeraCreateGiftCardSubscriptionResponseTO withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public NexxeraCreateGiftCardSubscriptionResponseTO withSubscription(Subscription subscription) {
        this.subscription = subscription;
        return this;
    }

    @Override
    public String toString() {
        return "NexxeraRedeemGiftCodeResponseTO{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                ", subscription=" + subscription +
                '}';
    }
}
