/*
 * Lists the outcomes of creating a gift-card subscription, each with a fixed integer id from 0 to
 * 13 returned by getId. Id 3 means an invalid gift card here, and 12 and 13 cover account linking
 * and an already-activated card.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

public enum CreateGiftCardSubscriptionStatus {
    UNKNOWN_ERROR(0),
    SUCCESS(1),
    ERROR_INVALID_CONFIGURATION(2),
    ERROR_INVALID_GIFTCARD(3),
    ERROR_AUTHENTICATING_TO_NEXXERA(4),
    ERROR_CONNECTING_TO_NEXXERA(5),
    NETWORK_ERROR(6),
    ERROR_REGISTERING_ON_KIWI(7),
    ERROR_SERVER_UNKNOWN(8),
    ERROR_PARSING_SERVER_RESPONSE(9),
    ERROR_SERVER_UNEXPECTED_RESPONSE(10),
    ERROR_NOT_LOGGED_IN(11),
    ERROR_LINKING_SUBSCRIPTION_TO_ACCOUNT(12),
    ERROR_GIFTCARD_ALREADY_ACTIVATED(13);

    private Integer id;

    CreateGiftCardSubscriptionStatus(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
