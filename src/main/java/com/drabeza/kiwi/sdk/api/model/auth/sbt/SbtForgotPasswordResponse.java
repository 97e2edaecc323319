/*
 * Carries the status and optional message of a forgot password outcome. Each with-method assigns
 * one field on this same instance and returns it, so a result can be built in one chain such as
 * new SbtForgotPasswordResponse().withStatus(status).withStatusMessage(message).
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

/**
 * Outcome of an sbt forgot password request.
 */
public class SbtForgotPasswordResponse {

    private SbtForgotPasswordResultStatus status;
    private String statusMessage;

    /**
     * Changes this object in place rather than building a copy, so every holder of the reference
     * sees the new status.
     */
    public SbtForgotPasswordResponse withStatus(SbtForgotPasswordResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtForgotPasswordResultStatus getStatus() {
        return status;
    }

    public SbtForgotPasswordResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public SbtForgotPasswordResponse() {
    }

    /**
     * Sets both fields at once; equivalent to the no-argument constructor followed by both
     * with-calls.
     */
    public SbtForgotPasswordResponse(SbtForgotPasswordResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
}
