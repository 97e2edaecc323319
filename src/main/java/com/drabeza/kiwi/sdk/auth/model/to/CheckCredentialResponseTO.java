/*
 * Mutable body of the server's answer to a credential exists check, holding a status and a message
 * that are filled through the setters.
 */
package com.drabeza.kiwi.sdk.auth.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * The server's answer to a credential exists check.
 */
@KeepGettersSetters
public class CheckCredentialResponseTO {

    /**
     * Stays null if the answer carries no status.
     */
    private CheckCredentialStatusTO status;
    private String message;

    public CheckCredentialStatusTO getStatus() {
        return status;
    }

    public void setStatus(CheckCredentialStatusTO status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
