/*
 * Carries the status and optional message of a sign up outcome. Each with-method sets one field on
 * this instance and returns it, so both values can be set in one chain.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

/**
 * Outcome of an sbt sign up.
 */
public class SbtSignUpResponse {

    private SbtSignUpResultStatus status;
    private String statusMessage;

    public SbtSignUpResponse withStatus(SbtSignUpResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtSignUpResultStatus getStatus() {
        return status;
    }

    public SbtSignUpResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public SbtSignUpResponse() {
    }

    /**
     * Shortcut for the no-argument constructor followed by both with-calls.
     */
    public SbtSignUpResponse(SbtSignUpResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
}
