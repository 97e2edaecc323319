/*
 * Maps the numeric result code a server sends as text onto an enum constant, and that constant
 * onto a flow result status. fromCode turns any unparsable or unknown text into null, and
 * toResultStatus turns null into a parsing-error status, so chaining the two never yields null.
 */
package com.drabeza.kiwi.sdk.auth.uol.model.to;

import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResultStatus;

public enum UolResultCode {
    UNKNOWN_ERROR(-1),
    SUCCESS(1),
    INVALID_PARAMETERS(100),
    MISSING_CONFIGURATION(101),
    ERROR_WHILE_CREATING_ACCOUNT(500),
    ERROR_WHILE_REGISTERING_SUBSCRIPTION(501);

    /**
     * Boxed and non-final; fromCode compares it by value.
     */
    Integer code;

    UolResultCode(Integer code) {

        this.code = code;
    }

    public Integer getCode() {

        return code;
    }

    public static UolResultCode fromCode(String codeStr) {

        try {
            // A null or non-numeric string, such as "1a", throws NumberFormatException, and the
            // catch below turns that into null.
            Integer code = Integer.parseInt(codeStr);
            for (UolResultCode uolResultCode : UolResultCode.values()) {
                // equals compares Integer values; == would compare references and could fail for
                // codes like 500 that lie outside the small boxed-value cache.
                if (uolResultCode.getCode().equals(code)) return uolResultCode;
            }
            // A number with no matching constant, such as "2", also gives null.
            return null;
        } catch (Exception exc) {
            return null;
        }
    }

    public static UolAuthenticationFlowResultStatus toResultStatus(UolResultCode resultCode) {

        UolAuthenticationFlowResultStatus status = null;

        if (resultCode != null) {
            switch (resultCode) {
                case UNKNOWN_ERROR: {
                    status = UolAuthenticationFlowResultStatus.ERROR_SERVER_UNKNOWN;
                    break;
                }

                case SUCCESS: {
                    status = UolAuthenticationFlowResultStatus.SUCCESS;
                    break;
                }

                case INVALID_PARAMETERS: {
                    status = UolAuthenticationFlowResultStatus.SERVER_INVALID_PARAMETERS;
                    break;
                }

                case MISSING_CONFIGURATION: {
                    status = UolAuthenticationFlowResultStatus.INVALID_CONFIGURATION;
                    break;
                }

                case ERROR_WHILE_CREATING_ACCOUNT: {
                    status = UolAuthenticationFlowResultStatus.ERROR_CREATING_ACCOUNT;
                    break;
                }

                case ERROR_WHILE_REGISTERING_SUBSCRIPTION: {
                    status = UolAuthenticationFlowResultStatus.ERROR_REGISTERING_SUBSCRIPTION;
                    break;
                }

                // Reached only if a constant gets no case of its own; all six constants have one
                // now.
                default: {
                    status = UolAuthenticationFlowResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
                    break;
                }
            }
        } else {
            status = UolAuthenticationFlowResultStatus.SERVER_ERROR_PARSING_RESPONSE;
        }

        return status;
    }
}
