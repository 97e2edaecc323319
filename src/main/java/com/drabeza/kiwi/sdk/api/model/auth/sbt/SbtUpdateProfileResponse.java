/*
 * Carries the status and optional message of a profile update. The with-methods assign one field
 * each and return this, so a result can be built in one chained expression.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

/**
 * Outcome of an sbt profile update.
 */
public class SbtUpdateProfileResponse {

    private SbtUpdateProfileResultStatus status;
    private String statusMessage;

    public SbtUpdateProfileResponse withStatus(SbtUpdateProfileResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtUpdateProfileResultStatus getStatus() {
        return status;
    }

    public SbtUpdateProfileResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public SbtUpdateProfileResponse() {
    }

    /**
     * Sets both fields; the same as the no-argument constructor followed by both with-calls.
     */
    public SbtUpdateProfileResponse(SbtUpdateProfileResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
}
