package com.drabeza.kiwi.sdk.api.model.auth.sbt;

public class SbtForgotPasswordResponse {
    private SbtForgotPasswordResultStatus status;
    private String statusMessage;

    public SbtForgotPasswordResponse() {
    }

    public SbtForgotPasswordResponse(SbtForgotPasswordResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }

    public SbtForgotPasswordResultStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
