/*
 * Response type extending AuthenticationIntegrationTo with only a CredentialRequestStatus, which
 * stays null until setStatus is called.
 */
package com.drabeza.kiwi.sdk.auth.email.model.to;

import com.drabeza.kiwi.sdk.common.auth.to.AuthenticationIntegrationTo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class EmailRequestResponse extends AuthenticationIntegrationTo {
    private CredentialRequestStatus status;

    public CredentialRequestStatus getStatus() {
        return status;
    }

    public void setStatus(CredentialRequestStatus status) {
        this.status = status;
    }
}
