/*
 * Maps the numeric status codes of Nexxera gift-card subscription replies to constants, and the
 * constants to the SDK's CreateGiftCardSubscriptionStatus. Jackson reads a JSON integer through
 * fromCode and writes the constant back through getCode. parseStatusTO then collapses the twenty
 * constants into a smaller set of public outcomes. The mapping groups the codes by range: the 600s
 * for registering, the 700s for linking, and the 800s for the gift code itself.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateGiftCardSubscriptionStatus;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

/**
 * Helpful class to store response status from Nexxera.
 */
public enum NexxeraCreateGiftCardSubscriptionStatusTO {
    /**
     * Code -1 is also what fromCode returns for unknown codes, so an unknown code can't be told
     * apart from an explicit -1.
     */
    ERROR_PARSING_RESPONSE(-2),
    GENERIC_ERROR(-1),
    SUCCESS(0),
    MISSING_CONFIGURATION_ERROR(300),
    AUTHENTICATION_ERROR(401),
    NETWORK_ERROR(500),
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
    GIFT_CODE_NOT_SOLD(800),
    GIFT_CODE_ALREADY_ACTIVATED(801),
    GIFT_CODE_NOT_FOUND(802);

    private final int code;

    NexxeraCreateGiftCardSubscriptionStatusTO(int code) {
        this.code = code;
    }

    @JsonCreator
    public static NexxeraCreateGiftCardSubscriptionStatusTO fromCode(int code) {
        for (NexxeraCreateGiftCardSubscriptionStatusTO status : NexxeraCreateGiftCardSubscriptionStatusTO.values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return GENERIC_ERROR;
    }

    public static CreateGiftCardSubscriptionStatus parseStatusTO(
            NexxeraCreateGiftCardSubscriptionStatusTO status) {
        // All twenty constants have a case, so the final return runs only for null, or for a
        // constant added later without a case.
        if (status != null) {
            switch (status) {
                case SUCCESS:
                    return CreateGiftCardSubscriptionStatus.SUCCESS;
                case GIFT_CODE_ALREADY_ACTIVATED:
                    return CreateGiftCardSubscriptionStatus.ERROR_GIFTCARD_ALREADY_ACTIVATED;
                case GIFT_CODE_NOT_SOLD:
                case GIFT_CODE_NOT_FOUND:
                    return CreateGiftCardSubscriptionStatus.ERROR_INVALID_GIFTCARD;
                // The three register codes (600, 603 and 605) share one outcome, so callers can't
                // tell them apart after mapping. Keep the raw status if that detail matters.
                case REGISTER_SUBSCRIPTION_GENERIC_ERROR:
                case REGISTER_SUBSCRIPTION_ALREADY_REGISTERED_TO_OTHER_SKU:
                case REGISTER_SUBSCRIPTION_INVALID_SUBSCRIPTION:
                    return CreateGiftCardSubscriptionStatus.ERROR_REGISTERING_ON_KIWI;
                // All eight 700-range codes, including the link step's connection and parsing
                // failures, collapse to ERROR_LINKING_SUBSCRIPTION_TO_ACCOUNT rather than to the
                // network or parsing outcomes below.
                case LINK_SUBSCRIPTION_GENERIC_ERROR:
                case LINK_ERROR_INVALID_PARAMETERS:
                case LINK_ERROR_ACCOUNT_NOT_FOUND:
                case LINK_ERROR_SUBSCRIPTION_NOT_FOUND:
                case LINK_ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION:
                case LINK_ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT:
                case LINK_CONNECTION_ERROR:
                case LINK_ERROR_PARSING_RESPONSE:
                    return CreateGiftCardSubscriptionStatus.ERROR_LINKING_SUBSCRIPTION_TO_ACCOUNT;
                case GENERIC_ERROR:
                    return CreateGiftCardSubscriptionStatus.ERROR_SERVER_UNKNOWN;
                case AUTHENTICATION_ERROR:
                case MISSING_CONFIGURATION_ERROR:
                    return CreateGiftCardSubscriptionStatus.ERROR_INVALID_CONFIGURATION;
                case NETWORK_ERROR:
                    return CreateGiftCardSubscriptionStatus.ERROR_CONNECTING_TO_NEXXERA;
                case ERROR_PARSING_RESPONSE:
                    return CreateGiftCardSubscriptionStatus.ERROR_PARSING_SERVER_RESPONSE;
            }
        }
        return CreateGiftCardSubscriptionStatus.ERROR_PARSING_SERVER_RESPONSE;

    }

    @JsonValue
    public int getCode() {
        return code;
    }
}
