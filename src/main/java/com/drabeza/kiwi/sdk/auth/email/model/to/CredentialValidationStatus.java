/*
 * Outcomes of credential validation; each constant carries a fixed code, from 0 for SUCCESS to 4
 * for ERROR_UNKNOWN, read back through getId.
 */
package com.drabeza.kiwi.sdk.auth.email.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public enum CredentialValidationStatus {
    SUCCESS(0),
    ERROR_MISSING_EMAIL(1),
    ERROR_CREDENTIAL_NOT_FOUND(2),
    ERROR_CREDENTIAL_ALREADY_VALIDATED(3),
    ERROR_UNKNOWN(4);

    private Integer code;

    CredentialValidationStatus(Integer code) {
        this.code = code;
    }

    public Integer getId() {
        return code;
    }
}
