/*
 * Holds the outcome of a PIN send as two values, the send status and an integration status. Only
 * the two-argument constructor sets them and no setter exists, so a response made with the
 * no-argument constructor keeps both values null.
 */
package com.drabeza.kiwi.sdk.api.model.auth.msisdn;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;

/**
 * Outcome of a PIN request.
 */
public class SendPincodeResponse {

    private SendPincodeStatus sendPincodeStatus;
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;

    /**
     * Leaves both fields null, so callers of the getters must handle null.
     */
    public SendPincodeResponse() {
    }

    public SendPincodeResponse(SendPincodeStatus sendPincodeStatus, AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.sendPincodeStatus = sendPincodeStatus;
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }

    public SendPincodeStatus getSendPincodeStatus() {
        return sendPincodeStatus;
    }

    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return authenticationIntegrationStatus;
    }
}
