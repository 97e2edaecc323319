package com.drabeza.kiwi.sdk.api.model.auth.sbt;

public class SbtGetProfileResponse {

    public SbtGetProfileResponse() {
    }

    public SbtGetProfileResponse(SbtGetProfileResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }
    private SbtGetProfileResultStatus status;

    public SbtGetProfileResponse withStatus(SbtGetProfileResultStatus status) {
        this.status = status;
        return this;
    }

    public SbtGetProfileResultStatus getStatus() {
        return status;
    }
    private String statusMessage;

    public SbtGetProfileResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
