/*
 * Carries the cancel-subscription response body: a status enum and a free-text message. The JSON
 * is read through the shared static unmarshaller, which uses the status enum's fromCode to turn
 * the numeric status into a constant.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;

public class NexxeraCancelSubscriptionResponseTO {

    /**
     * One unmarshaller bound to this class is shared by all callers.
     */
    public static final ResponseBodyUnmarshaller<NexxeraCancelSubscriptionResponseTO> responseBodyUnmarshaller =
            new JsonBodyUnmarshaller<NexxeraCancelSubscriptionResponseTO>(NexxeraCancelSubscriptionResponseTO.class);

    private NexxeraCancelSubscriptionStatusTO status;
    private String statusMessage;

    public NexxeraCancelSubscriptionStatusTO getStatus() {
        return status;
    }

    public void setStatus(NexxeraCancelSubscriptionStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Sets the same field as setStatus but returns this, so a response can be built in one chained
     * expression, for example withStatus(SUCCESS).withStatusMessage(...).
     */
    public NexxeraCancelSubscriptionResponseTO withStatus(NexxeraCancelSubscriptionStatusTO status) {
        this.status = status;
        return this;
    }

    public NexxeraCancelSubscriptionResponseTO withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    @Override
    public String toString() {
        return "NexxeraCancelPlanResponse{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }
}
