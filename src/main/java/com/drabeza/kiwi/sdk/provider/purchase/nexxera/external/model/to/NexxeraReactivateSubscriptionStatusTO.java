/*
 * Maps the numeric status codes in a reactivate-subscription response to enum constants, and back
 * again. It then turns those constants into the API-level ReactivateSubscriptionResultStatus.
 * Jackson calls fromCode when reading a code and getCode when writing one, and parseStatusTO does
 * the final translation.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.ReactivateSubscriptionResultStatus;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

public enum NexxeraReactivateSubscriptionStatusTO {

    ERROR_PARSING_RESPONSE(-2),
    GENERIC_ERROR(-1),
    SUCCESS(0),
    MISSING_CONFIGURATION_ERROR(300),
    INVALID_PARAMETERS(400),
    NO_SUBSCRIPTION_FOUND(404),
    NETWORK_ERROR(500),
    SYNC_ERROR(600);

    private int code;

    NexxeraReactivateSubscriptionStatusTO(int code) {
        this.code = code;
    }

    /**
     * A linear scan of values() where the first equal code wins; e.g. 404 gives
     * NO_SUBSCRIPTION_FOUND. This method never returns null.
     */
    @JsonCreator
    public static NexxeraReactivateSubscriptionStatusTO fromCode(int code) {
        for (NexxeraReactivateSubscriptionStatusTO value : values()) {
            if (value.getCode() == code) {
                return value;
            }
        }
        // Unknown codes fall back to a generic error
        return GENERIC_ERROR;
    }

    /**
     * Serializes the constant as its number, e.g. SUCCESS is written as 0, the inverse of
     * fromCode.
     */
    @JsonValue
    public int getCode() {
        return code;
    }

    public static ReactivateSubscriptionResultStatus parseStatusTO(final NexxeraReactivateSubscriptionStatusTO statusTO) {
        // A status that was never set maps to the same result as ERROR_PARSING_RESPONSE; this
        // check also stops the switch from throwing NullPointerException.
        if (statusTO == null) {
            return ReactivateSubscriptionResultStatus.ERROR_PARSING_SERVER_RESPONSE;
        }

        switch (statusTO) {
            case SUCCESS:
                return ReactivateSubscriptionResultStatus.SUCCESS;
            case ERROR_PARSING_RESPONSE:
                return ReactivateSubscriptionResultStatus.ERROR_PARSING_SERVER_RESPONSE;
            case GENERIC_ERROR:
                return ReactivateSubscriptionResultStatus.ERROR_SERVER_UNKNOWN;
            case MISSING_CONFIGURATION_ERROR:
                return ReactivateSubscriptionResultStatus.ERROR_INVALID_CONFIGURATION;
            case INVALID_PARAMETERS:
                return ReactivateSubscriptionResultStatus.ERROR_INVALID_PARAMETERS;
            case NETWORK_ERROR:
                return ReactivateSubscriptionResultStatus.ERROR_CONNECTING_TO_NEXXERA;
            case SYNC_ERROR:
                return ReactivateSubscriptionResultStatus.ERROR_SYNCING_SUBSCRIPTION_ON_KIWI;
            case NO_SUBSCRIPTION_FOUND:
                return ReactivateSubscriptionResultStatus.ERROR_NO_SUBSCRIPTION_FOUND;
            // Every current constant has its own case, so this is reached only by a constant added
            // later without one.
            default:
                return ReactivateSubscriptionResultStatus.ERROR_SERVER_UNEXPECTED_RESPONSE;
        }
    }
}
