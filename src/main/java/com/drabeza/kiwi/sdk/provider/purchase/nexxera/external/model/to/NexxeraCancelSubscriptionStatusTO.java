/*
 * Maps the integer status codes of cancel-subscription responses to constants, and maps those
 * constants to CancelSubscriptionResultStatus. Jackson reads the number through fromCode and
 * writes it back through getCode. Negative codes, 0, and codes 300 to 600 each have their own
 * constant.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResultStatus;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

public enum NexxeraCancelSubscriptionStatusTO {
    ERROR_PARSING_RESPONSE(-2),
    GENERIC_ERROR(-1),
    SUCCESS(0),
    MISSING_CONFIGURATION_ERROR(300),
    INVALID_PARAMETERS(400),
    NO_SUBSCRIPTION_FOUND(404),
    NETWORK_ERROR(500),
    SYNC_ERROR(600);

    private int code;

    private NexxeraCancelSubscriptionStatusTO(int code) {
        this.code = code;
    }

    /**
     * Scans values() in order for a matching code. An unknown code such as 999 does not throw; it
     * becomes GENERIC_ERROR, which parseStatusTO then reports as ERROR_SERVER_UNKNOWN.
     */
    @JsonCreator
    public static NexxeraCancelSubscriptionStatusTO fromCode(int code) {
        for (NexxeraCancelSubscriptionStatusTO status: values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return GENERIC_ERROR;
    }

    /**
     * A null status, for example one left unset by the JSON, gives ERROR_PARSING_SERVER_RESPONSE,
     * the same result as the ERROR_PARSING_RESPONSE constant.
     */
    public static CancelSubscriptionResultStatus parseStatusTO(NexxeraCancelSubscriptionStatusTO statusTO) {
        if (statusTO != null) {
            switch (statusTO) {
                case SUCCESS:
                    return CancelSubscriptionResultStatus.SUCCESS;
                case GENERIC_ERROR:
                    return CancelSubscriptionResultStatus.ERROR_SERVER_UNKNOWN;
                case MISSING_CONFIGURATION_ERROR:
                    return CancelSubscriptionResultStatus.ERROR_INVALID_CONFIGURATION;
                case INVALID_PARAMETERS:
                    return CancelSubscriptionResultStatus.ERROR_INVALID_PARAMETERS;
                case NETWORK_ERROR:
                    return CancelSubscriptionResultStatus.ERROR_CONNECTING_TO_NEXXERA;
                case SYNC_ERROR:
                    return CancelSubscriptionResultStatus.ERROR_SYNCING_SUBSCRIPTION_ON_KIWI;
                case NO_SUBSCRIPTION_FOUND:
                    return CancelSubscriptionResultStatus.ERROR_NO_SUBSCRIPTION_FOUND;
                case ERROR_PARSING_RESPONSE:
                    return CancelSubscriptionResultStatus.ERROR_PARSING_SERVER_RESPONSE;
                // Each current constant has its own case, so this branch is reached only by a
                // constant added later without a matching case.
                default:
                    return CancelSubscriptionResultStatus.ERROR_SERVER_UNEXPECTED_RESPONSE;
            }
        }
        return CancelSubscriptionResultStatus.ERROR_PARSING_SERVER_RESPONSE;
    }

    @JsonValue
    public int getCode() {
        return code;
    }
}
