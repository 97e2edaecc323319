/*
 * Sign-in outcomes, each carrying an integer code equal to its declaration position, from SUCCESS
 * at 0 to ERROR_CREDENTIAL_DOES_NOT_EXIST at 6.
 */
package com.drabeza.kiwi.sdk.auth.model.to;

public enum SignInOperationStatus {

    SUCCESS(0),
    ERROR_INVALID_CREDENTIAL(1),
    ERROR_CREDENTIAL_NOT_VALIDATED(2),
    SUCCESS_CREDENTIAL_NOT_VALIDATED(3),
    ERROR_CREDENTIAL_EXPIRED(4),
    ERROR_BLOCKED_BY_LIMIT(5),
    ERROR_CREDENTIAL_DOES_NOT_EXIST(6);

    private Integer code;

    private SignInOperationStatus(final Integer code) {
        this.code = code;
    }
}
