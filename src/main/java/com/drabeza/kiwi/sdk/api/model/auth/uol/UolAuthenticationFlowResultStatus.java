/*
 * Lists the possible outcomes of a Uol authentication flow; each constant carries a numeric code
 * fixed at declaration and read back through getId.
 */
package com.drabeza.kiwi.sdk.api.model.auth.uol;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public enum UolAuthenticationFlowResultStatus {
    UNKNOWN_ERROR(0),
    SUCCESS(1),
    INVALID_CONFIGURATION(2),
    SERVER_INVALID_PARAMETERS(3),
    ERROR_CREATING_ACCOUNT(4),
    ERROR_REGISTERING_SUBSCRIPTION(5),
    ERROR_SERVER_UNKNOWN(6),
    SERVER_ERROR_PARSING_RESPONSE(5),
    SERVER_ERROR_UNEXPECTED_RESPONSE(6),
    INVALID_RESULT_URI(7);

    private Integer code;

    UolAuthenticationFlowResultStatus(Integer id) {
        code = id;
    }

    public Integer getId() {
        return code;
    }
}
