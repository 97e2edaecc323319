package com.drabeza.kiwi.sdk.api.model.auth.sbt;

public class SbtSignUpResponse {
    private SbtSignUpResultStatus status;
    private String statusMessage;

    public SbtSignUpResponse() {
    }

    public SbtSignUpResponse(SbtSignUpResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }

    public SbtSignUpResultStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
