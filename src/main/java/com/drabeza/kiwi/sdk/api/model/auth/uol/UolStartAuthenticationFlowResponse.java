package com.drabeza.kiwi.sdk.api.model.auth.uol;

public class UolStartAuthenticationFlowResponse {
    private String statusMessage;

    public UolStartAuthenticationFlowResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
    private UolStartAuthenticationFlowStatus status;

    public UolStartAuthenticationFlowResponse withStatus(UolStartAuthenticationFlowStatus status) {
        this.status = status;
        return this;
    }

    public UolStartAuthenticationFlowStatus getStatus() {
        return status;
    }
}
