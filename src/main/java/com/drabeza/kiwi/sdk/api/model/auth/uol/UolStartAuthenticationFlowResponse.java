/*
 * Carries the outcome of starting an uol authentication: a status, an optional message and the URL
 * of the page to open. Only the default constructor exists, so values are set through the
 * with-methods, which each assign one field and return this for chaining.
 */
package com.drabeza.kiwi.sdk.api.model.auth.uol;

/**
 * Outcome of starting an uol authentication, with the page to open.
 */
public class UolStartAuthenticationFlowResponse {

    private UolStartAuthenticationFlowStatus status;
    private String statusMessage;
    /**
     * Null until withAuthUrl is called; a caller should check for null before opening the page,
     * since the status alone is not tied to it here.
     */
    private String authUrl;

    public UolStartAuthenticationFlowResponse withStatus(UolStartAuthenticationFlowStatus status) {
        this.status = status;
        return this;
    }

    public UolStartAuthenticationFlowStatus getStatus() {
        return status;
    }

    public UolStartAuthenticationFlowResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public UolStartAuthenticationFlowResponse withAuthUrl(String authUrl) {
        this.authUrl = authUrl;
        return this;
    }

    public String getAuthUrl() {
        return authUrl;
    }
}
