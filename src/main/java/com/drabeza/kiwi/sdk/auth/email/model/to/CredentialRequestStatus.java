/*
 * Outcome of a credential request, as carried by EmailRequestResponse, with codes 0 to 2 returned
 * by getId.
 */
package com.drabeza.kiwi.sdk.auth.email.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public enum CredentialRequestStatus {
    REQUEST_ACCEPTED(0),
    ERROR_MISSING_EMAIL(1),
    CREDENTIAL_NOT_FOUND(2);

    private Integer code;

    CredentialRequestStatus(Integer code) {
        this.code = code;
    }

    public Integer getId() {
        return code;
    }
}
