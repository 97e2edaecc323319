/*
 * Maps the integer status codes of create-credit-subscription responses to constants, and
 * collapses those constants into the coarser CreateCreditSubscriptionResponseStatus. Jackson reads
 * the number through fromCode and writes it through getCode. Codes fall into bands: 6xx are
 * registration failures, 7xx are failures linking the subscription to an account, and 8xx are
 * billing failures. parseStatusTO merges each of the 6xx and 7xx bands into one result, while the
 * billing codes keep separate results.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionResponseStatus;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

public enum NexxeraCreateCreditSubscriptionStatusTO {
    ERROR_PARSING_RESPONSE(-2),
    GENERIC_ERROR(-1),
    SUCCESS(0),
    MISSING_CONFIGURATION_ERROR(300),
    INVALID_PARAMETERS(400),
    AUTHENTICATION_ERROR(401),
    NETWORK_ERROR(500),
    /**
     * Only the listed codes in this band exist. A code such as 601 matches no constant, so
     * fromCode returns GENERIC_ERROR, which maps to ERROR_SERVER_UNKNOWN rather than
     * ERROR_REGISTERING_ON_KIWI.
     */
    REGISTER_SUBSCRIPTION_GENERIC_ERROR(600),
    REGISTER_SUBSCRIPTION_INVALID_SUBSCRIPTION(603),
    REGISTER_SUBSCRIPTION_ALREADY_REGISTERED_TO_OTHER_SKU(605),
    LINK_SUBSCRIPTION_GENERIC_ERROR(700),
    LINK_ERROR_INVALID_PARAMETERS(702),
    LINK_ERROR_ACCOUNT_NOT_FOUND(703),
    LINK_ERROR_SUBSCRIPTION_NOT_FOUND(704),
    LINK_ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION(705),
    LINK_ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT(706),
    LINK_CONNECTION_ERROR(708),
    LINK_ERROR_PARSING_RESPONSE(709),
    BILLING_NOT_AUTHORIZED_ERROR(800),
    BILLING_REVERSED_ERROR(801);

    /**
     * Final here, unlike the code fields of the cancel and change-plan enums.
     */
    private final int code;

    private NexxeraCreateCreditSubscriptionStatusTO(int code) {
        this.code = code;
    }

    /**
     * Scans values() in declaration order. An unmatched code never throws and becomes
     * GENERIC_ERROR.
     */
    @JsonCreator
    public static NexxeraCreateCreditSubscriptionStatusTO fromCode(int code) {
        for (NexxeraCreateCreditSubscriptionStatusTO status : values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return GENERIC_ERROR;
    }

    /**
     * For example, code 706 reaches LINK_ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT and returns
     * ERROR_LINKING_SUBSCRIPTION_TO_ACCOUNT, and code 605 returns ERROR_REGISTERING_ON_KIWI.
     */
    public static CreateCreditSubscriptionResponseStatus parseStatusTO(NexxeraCreateCreditSubscriptionStatusTO statusTO) {
        if (statusTO != null) {
            switch (statusTO) {
                case SUCCESS:
                    return CreateCreditSubscriptionResponseStatus.SUCCESS;
                case GENERIC_ERROR:
                    return CreateCreditSubscriptionResponseStatus.ERROR_SERVER_UNKNOWN;
                case MISSING_CONFIGURATION_ERROR:
                // An authentication failure (401) is reported the same way as missing
                // configuration (300).
                case AUTHENTICATION_ERROR:
                    return CreateCreditSubscriptionResponseStatus.ERROR_INVALID_CONFIGURATION;
                case INVALID_PARAMETERS:
                    return CreateCreditSubscriptionResponseStatus.ERROR_INVALID_PARAMETERS;
                case NETWORK_ERROR:
                    return CreateCreditSubscriptionResponseStatus.ERROR_CONNECTING_TO_NEXXERA;
                case REGISTER_SUBSCRIPTION_GENERIC_ERROR:
                case REGISTER_SUBSCRIPTION_INVALID_SUBSCRIPTION:
                case REGISTER_SUBSCRIPTION_ALREADY_REGISTERED_TO_OTHER_SKU:
                    return CreateCreditSubscriptionResponseStatus.ERROR_REGISTERING_ON_KIWI;
                case LINK_SUBSCRIPTION_GENERIC_ERROR:
                case LINK_ERROR_INVALID_PARAMETERS:
                case LINK_ERROR_ACCOUNT_NOT_FOUND:
                case LINK_ERROR_SUBSCRIPTION_NOT_FOUND:
                case LINK_ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION:
                case LINK_ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT:
                case LINK_CONNECTION_ERROR:
                case LINK_ERROR_PARSING_RESPONSE:
                    return CreateCreditSubscriptionResponseStatus.ERROR_LINKING_SUBSCRIPTION_TO_ACCOUNT;
                case ERROR_PARSING_RESPONSE:
                    return CreateCreditSubscriptionResponseStatus.ERROR_PARSING_SERVER_RESPONSE;
                case BILLING_NOT_AUTHORIZED_ERROR:
                    return CreateCreditSubscriptionResponseStatus.ERROR_BILLING_NOT_AUTHORIZED;
                case BILLING_REVERSED_ERROR:
                    return CreateCreditSubscriptionResponseStatus.ERROR_BILLING_REVERSED;
            }
        }
        // Every current constant has a case that returns, so this line is reached only for a null
        // status or for a constant added later without a case. This switch has no default, so such
        // a constant ends up here as a parsing error.
        return CreateCreditSubscriptionResponseStatus.ERROR_PARSING_SERVER_RESPONSE;
    }

    @JsonValue
    public int getCode() {
        return code;
    }
}
