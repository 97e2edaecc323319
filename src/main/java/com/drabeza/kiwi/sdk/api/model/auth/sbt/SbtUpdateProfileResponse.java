package com.drabeza.kiwi.sdk.api.model.auth.sbt;

public class SbtUpdateProfileResponse {
    private SbtUpdateProfileResultStatus status;
    private String statusMessage;

    public SbtUpdateProfileResponse() {
    }

    public SbtUpdateProfileResponse(SbtUpdateProfileResultStatus status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }

    public SbtUpdateProfileResultStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
