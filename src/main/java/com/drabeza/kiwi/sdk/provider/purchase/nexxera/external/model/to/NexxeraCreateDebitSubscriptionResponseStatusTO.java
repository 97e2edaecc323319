/*
 * Translates the numeric status codes in Nexxera debit-subscription replies into enum constants,
 * and then into the SDK's CreateDebitSubscriptionResponseStatus. Jackson builds a constant from
 * the JSON integer through fromCode and writes it back as that integer through getCode.
 * parseStatusTO then folds the nine constants into the public outcome, so the steps run in this
 * order: code to constant, then constant to outcome.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionResponseStatus;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

/**
 * Helpful class to store response status from Nexxera.
 */
public enum NexxeraCreateDebitSubscriptionResponseStatusTO {
    /**
     * Code -1 is also what fromCode returns for any unlisted code, so an unknown server code and
     * an explicit -1 become the same constant.
     */
    ERROR_PARSING_RESPONSE(-2),
    GENERIC_ERROR(-1),
    SUCCESS(0),
    MISSING_CONFIGURATION_ERROR(300),
    INVALID_PARAMETERS(400),
    AUTHENTICATION_ERROR(401),
    NETWORK_ERROR(500),
    BILLING_NOT_AUTHORIZED_ERROR(800),
    BILLING_REVERSED_ERROR(801);

    private final int code;

    NexxeraCreateDebitSubscriptionResponseStatusTO(int code) {
        this.code = code;
    }

    @JsonCreator
    public static NexxeraCreateDebitSubscriptionResponseStatusTO fromCode(int code) {
        for (NexxeraCreateDebitSubscriptionResponseStatusTO status : NexxeraCreateDebitSubscriptionResponseStatusTO.values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return GENERIC_ERROR;
    }

    public static CreateDebitSubscriptionResponseStatus parseStatusTO(
            NexxeraCreateDebitSubscriptionResponseStatusTO status) {
        // Every constant has a case below, so the final return runs only for a null status, or for
        // a constant added later without a case. Two codes share one outcome here: 401 and 300
        // both become ERROR_INVALID_CONFIGURATION.
        if (status != null) {
            switch (status) {
                case SUCCESS:
                    return CreateDebitSubscriptionResponseStatus.SUCCESS;
                case GENERIC_ERROR:
                    return CreateDebitSubscriptionResponseStatus.ERROR_SERVER_UNKNOWN;
                case AUTHENTICATION_ERROR:
                case MISSING_CONFIGURATION_ERROR:
                    return CreateDebitSubscriptionResponseStatus.ERROR_INVALID_CONFIGURATION;
                case INVALID_PARAMETERS:
                    return CreateDebitSubscriptionResponseStatus.ERROR_INVALID_PARAMETERS;
                case NETWORK_ERROR:
                    return CreateDebitSubscriptionResponseStatus.ERROR_CONNECTING_TO_NEXXERA;
                case BILLING_NOT_AUTHORIZED_ERROR:
                    return CreateDebitSubscriptionResponseStatus.ERROR_BILLING_NOT_AUTHORIZED;
                case BILLING_REVERSED_ERROR:
                    return CreateDebitSubscriptionResponseStatus.ERROR_BILLING_REVERSED;
                case ERROR_PARSING_RESPONSE:
                    return CreateDebitSubscriptionResponseStatus.ERROR_PARSING_SERVER_RESPONSE;
            }
        }
        return CreateDebitSubscriptionResponseStatus.ERROR_PARSING_SERVER_RESPONSE;

    }

    /**
     * Writes the constant as its bare integer, the counterpart of fromCode, so a read and a write
     * keep the code unchanged.
     */
    @JsonValue
    public int getCode() {
        return code;
    }
}
