/*
 * Wraps one payload map and turns it into a JSON string through JsonUtils. EventBundleBuilder
 * calls withPayload, then toJson.
 */
package com.drabeza.kiwi.sdk.event.model;

import com.drabeza.kiwi.sdk.util.JsonUtils;

import java.util.Map;

/**
 * Serializes an event payload to JSON.
 */
public class PayloadSerializer {

    private Map<String, String> payload;

    public PayloadSerializer withPayload(Map<String, String> payload) {
        this.payload = payload;
        return this;
    }

    public String toJson() {
        // A null payload yields null, which EventBundleBuilder turns into an empty string.
        return this.payload != null ? JsonUtils.writeValueAsString(this.payload) : null;
    }

}
