/*
 * Carries the final result of an uol authentication flow: a status, an optional message and the
 * access token it produced. With no constructor declared, only the default one exists, so values
 * come solely from the chained with-methods, each of which mutates and returns this.
 */
package com.drabeza.kiwi.sdk.api.model.auth.uol;

/**
 * Result of an UOL authentication flow.
 */
public class UolAuthenticationFlowResult {

    private UolAuthenticationFlowResultStatus status;
    private String statusMessage;
    /**
     * Null until withAccessToken is called; nothing here requires it for any status.
     */
    private String accessToken;

    public UolAuthenticationFlowResult withStatus(UolAuthenticationFlowResultStatus status) {
        this.status = status;
        return this;
    }

    public UolAuthenticationFlowResultStatus getStatus() {
        return status;
    }

    public UolAuthenticationFlowResult withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Overwrites any earlier token on this same instance.
     */
    public UolAuthenticationFlowResult withAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
