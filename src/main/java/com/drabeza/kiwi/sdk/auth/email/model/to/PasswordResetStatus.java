/*
 * Outcomes of a password reset, with codes 0 to 2 from getId; SUCCESS is 0 and the two errors
 * follow.
 */
package com.drabeza.kiwi.sdk.auth.email.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public enum PasswordResetStatus {
    SUCCESS(0),
    ERROR_MISSING_NEW_PASSWORD(1),
    ERROR_INVALID_TOKEN(2);

    private Integer code;

    PasswordResetStatus(Integer code) {
        this.code = code;
    }

    public Integer getId() {
        return code;
    }
}
