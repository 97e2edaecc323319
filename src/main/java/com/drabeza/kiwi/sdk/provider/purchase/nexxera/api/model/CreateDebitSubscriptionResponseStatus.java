/*
 * Lists the outcomes of creating a debit subscription, each with a fixed integer id from 0 to 13
 * exposed by getId. Ids 0 through 11 share names with the other result enums here, and 12 and 13
 * cover billing failures.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

public enum CreateDebitSubscriptionResponseStatus {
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
    ERROR_BILLING_NOT_AUTHORIZED(12),
    ERROR_BILLING_REVERSED(13);

    private Integer id;

    CreateDebitSubscriptionResponseStatus(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
