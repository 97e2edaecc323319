/*
 * Lists the outcomes of creating a credit subscription, each with a fixed integer id from 0 to 14
 * returned by getId. Ids 0 through 11 carry the same names as the other result enums in this
 * package. From 12 upward the codes belong to this flow: account linking and billing failures.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

public enum CreateCreditSubscriptionResponseStatus {
    UNKNOWN_ERROR(0),
    SUCCESS(1),
    ERROR_INVALID_CONFIGURATION(2),
    ERROR_INVALID_PARAMETERS(3),
    ERROR_AUTHENTICATING_TO_NEXXERA(4),
    ERROR_CONNECTING_TO_NEXXERA(5),
    NETWORK_ERROR(6),
    ERROR_REGISTERING_ON_KIWI(7),
    ERROR_SERVER_UNKNOWN(8),
    ERROR_PARSING_SERVER_RESPONSE(9),
    ERROR_SERVER_UNEXPECTED_RESPONSE(10),
    ERROR_NOT_LOGGED_IN(11),
    ERROR_LINKING_SUBSCRIPTION_TO_ACCOUNT(12),
    ERROR_BILLING_NOT_AUTHORIZED(13),
    ERROR_BILLING_REVERSED(14);

    private Integer id;

    CreateCreditSubscriptionResponseStatus(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }
}
