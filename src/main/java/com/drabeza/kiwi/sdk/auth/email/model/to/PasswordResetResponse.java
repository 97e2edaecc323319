/*
 * Response type extending AuthenticationIntegrationTo with a single PasswordResetStatus field,
 * which is null until setStatus assigns it.
 */
package com.drabeza.kiwi.sdk.auth.email.model.to;

import com.drabeza.kiwi.sdk.common.auth.to.AuthenticationIntegrationTo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class PasswordResetResponse extends AuthenticationIntegrationTo {

    private PasswordResetStatus status;

    public PasswordResetStatus getStatus() {
        return status;
    }

    public void setStatus(PasswordResetStatus status) {
        this.status = status;
    }
}
