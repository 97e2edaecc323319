/*
 * Response type extending AuthenticationIntegrationTo with a single CredentialValidationStatus
 * field, which stays null until setStatus assigns it.
 */
package com.drabeza.kiwi.sdk.auth.email.model.to;

import com.drabeza.kiwi.sdk.common.auth.to.AuthenticationIntegrationTo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class CredentialValidationResponse extends AuthenticationIntegrationTo {

    private CredentialValidationStatus status;

    public CredentialValidationStatus getStatus() {
        return status;
    }

    public void setStatus(CredentialValidationStatus status) {
        this.status = status;
    }
}
