/*
 * Carries the change-plan response body: a status enum and a free-text message. The JSON is read
 * through the shared static unmarshaller, and NexxeraChangeSubscriptionPlanStatusTO.fromCode turns
 * the numeric status into a constant.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;

public class NexxeraChangeSubscriptionPlanResponseTO {

    /**
     * One unmarshaller bound to this class is shared by all callers.
     */
    public static final ResponseBodyUnmarshaller<NexxeraChangeSubscriptionPlanResponseTO> responseBodyUnmarshaller =
            new JsonBodyUnmarshaller<NexxeraChangeSubscriptionPlanResponseTO>(NexxeraChangeSubscriptionPlanResponseTO.class);

    private NexxeraChangeSubscriptionPlanStatusTO status;
    private String statusMessage;

    public NexxeraChangeSubscriptionPlanStatusTO getStatus() {
        return status;
    }

    public void setStatus(NexxeraChangeSubscriptionPlanStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Sets the same field as setStatus but returns this, so several with-calls can be chained on
     * one new instance.
     */
    public NexxeraChangeSubscriptionPlanResponseTO withStatus(NexxeraChangeSubscriptionPlanStatusTO status) {
        this.status = status;
        return this;
    }

    public NexxeraChangeSubscriptionPlanResponseTO withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    @Override
    public String toString() {
        return "NexxeraChangePlanResponse{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }
}
