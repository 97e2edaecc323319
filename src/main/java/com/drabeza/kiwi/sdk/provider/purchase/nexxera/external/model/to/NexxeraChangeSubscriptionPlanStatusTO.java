/*
 * Maps the integer status codes of change-plan responses to constants, and maps those constants to
 * ChangeSubscriptionPlanResultStatus. Jackson reads the number through fromCode and writes it
 * through getCode. The codes and result mapping match the cancel-subscription enum, with 404 named
 * SUBSCRIPTION_NOT_FOUND here.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.ChangeSubscriptionPlanResultStatus;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

public enum NexxeraChangeSubscriptionPlanStatusTO {
    ERROR_PARSING_RESPONSE(-2),
    GENERIC_ERROR(-1),
    SUCCESS(0),
    MISSING_CONFIGURATION_ERROR(300),
    INVALID_PARAMETERS(400),
    SUBSCRIPTION_NOT_FOUND(404),
    NETWORK_ERROR(500),
    SYNC_ERROR(600);

    private int code;

    private NexxeraChangeSubscriptionPlanStatusTO(int code) {
        this.code = code;
    }

    /**
     * Scans values() for a matching code. An unlisted code such as 401 does not throw; it becomes
     * GENERIC_ERROR, which parseStatusTO reports as ERROR_SERVER_UNKNOWN.
     */
    @JsonCreator
    public static NexxeraChangeSubscriptionPlanStatusTO fromCode(int code) {
        for (NexxeraChangeSubscriptionPlanStatusTO status: values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return GENERIC_ERROR;
    }

    /**
     * A null status gives ERROR_PARSING_SERVER_RESPONSE, the same result as the
     * ERROR_PARSING_RESPONSE constant (-2).
     */
    public static ChangeSubscriptionPlanResultStatus parseStatusTO(NexxeraChangeSubscriptionPlanStatusTO statusTO) {
        if (statusTO != null) {
            switch (statusTO) {
                case SUCCESS:
                    return ChangeSubscriptionPlanResultStatus.SUCCESS;
                case GENERIC_ERROR:
                    return ChangeSubscriptionPlanResultStatus.ERROR_SERVER_UNKNOWN;
                case MISSING_CONFIGURATION_ERROR:
                    return ChangeSubscriptionPlanResultStatus.ERROR_INVALID_CONFIGURATION;
                case INVALID_PARAMETERS:
                    return ChangeSubscriptionPlanResultStatus.ERROR_INVALID_PARAMETERS;
                case NETWORK_ERROR:
                    return ChangeSubscriptionPlanResultStatus.ERROR_CONNECTING_TO_NEXXERA;
                case SYNC_ERROR:
                    return ChangeSubscriptionPlanResultStatus.ERROR_SYNCING_SUBSCRIPTION_ON_KIWI;
                case SUBSCRIPTION_NOT_FOUND:
                    return ChangeSubscriptionPlanResultStatus.ERROR_NO_SUBSCRIPTION_FOUND;
                case ERROR_PARSING_RESPONSE:
                    return ChangeSubscriptionPlanResultStatus.ERROR_PARSING_SERVER_RESPONSE;
                // Each current constant has a case, so this branch is reached only by a constant
                // added later without a matching case.
                default:
                    return ChangeSubscriptionPlanResultStatus.ERROR_SERVER_UNEXPECTED_RESPONSE;
            }
        }
        return ChangeSubscriptionPlanResultStatus.ERROR_PARSING_SERVER_RESPONSE;
    }

    @JsonValue
    public int getCode() {
        return code;
    }
}
