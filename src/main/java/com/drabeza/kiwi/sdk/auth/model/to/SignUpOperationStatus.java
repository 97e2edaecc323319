/*
 * Sign-up outcomes; each code equals the constant's position, from SUCCESS at 0 to ERROR_UNKNOWN
 * at 3.
 */
package com.drabeza.kiwi.sdk.auth.model.to;

public enum SignUpOperationStatus {
    SUCCESS(0), ERROR_INVALID_CREDENTIAL(1), ERROR_CREDENTIAL_ALREADY_EXISTS(2), ERROR_UNKNOWN(3);

    private Integer code;

    private SignUpOperationStatus(final Integer code) {
        this.code = code;
    }
}
