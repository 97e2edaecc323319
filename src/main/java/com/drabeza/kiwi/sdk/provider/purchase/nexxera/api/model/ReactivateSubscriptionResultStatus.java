/*
 * Lists the outcomes a reactivation call can report, each tied to a fixed integer id from 0 to 12.
 * The constructor stores the id once and getId returns it unchanged.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

public enum ReactivateSubscriptionResultStatus {
    UNKNOWN_ERROR(0),
    SUCCESS(1),
    ERROR_INVALID_CONFIGURATION(2),
    ERROR_INVALID_PARAMETERS(3),
    ERROR_AUTHENTICATING_TO_NEXXERA(4),
    ERROR_CONNECTING_TO_NEXXERA(5),
    NETWORK_ERROR(6),
    ERROR_SYNCING_SUBSCRIPTION_ON_KIWI(7),
    ERROR_SERVER_UNKNOWN(8),
    ERROR_PARSING_SERVER_RESPONSE(9),
    ERROR_SERVER_UNEXPECTED_RESPONSE(10),
    ERROR_NOT_LOGGED_IN(11),
    ERROR_NO_SUBSCRIPTION_FOUND(12);

    private Integer id;

    ReactivateSubscriptionResultStatus(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }
}
