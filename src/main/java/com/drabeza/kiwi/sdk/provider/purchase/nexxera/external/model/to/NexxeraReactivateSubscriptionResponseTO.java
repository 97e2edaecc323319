/*
 * Holds the outcome of a reactivate-subscription call: a status and a free-text message. The
 * shared unmarshaller fills these fields from a JSON response body. Callers may also fill the
 * fields through plain setters or through with- methods that return this for chaining.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;

public class NexxeraReactivateSubscriptionResponseTO {

    /**
     * One static instance, bound to this class, so the JSON fields map onto status and
     * statusMessage.
     */
    public static final ResponseBodyUnmarshaller<NexxeraReactivateSubscriptionResponseTO>
            responseBodyUnmarshaller = new JsonBodyUnmarshaller<NexxeraReactivateSubscriptionResponseTO>(NexxeraReactivateSubscriptionResponseTO.class);
    private NexxeraReactivateSubscriptionStatusTO status;
    private String statusMessage;

    public NexxeraReactivateSubscriptionStatusTO getStatus() {
        return status;
    }

    public void setStatus(NexxeraReactivateSubscriptionStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Sets one field and returns this same object, e.g. withStatus(SUCCESS).withStatusMessage(msg)
     * fills both fields in one expression.
     */
    public NexxeraReactivateSubscriptionResponseTO withStatus(NexxeraReactivateSubscriptionStatusTO status) {
        this.status = status;
        return this;
    }

    public NexxeraReactivateSubscriptionResponseTO withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    @Override
    public String toString() {
        return "NexxeraReactivatePlanResponse{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }
}
