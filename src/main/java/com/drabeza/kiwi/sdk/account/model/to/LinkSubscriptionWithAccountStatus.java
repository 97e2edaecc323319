/*
 * Outcome codes for linking a subscription, each with an integer id.
 */
package com.drabeza.kiwi.sdk.account.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public enum LinkSubscriptionWithAccountStatus {

    /**
     * Ids run 0 to 7 in declaration order, so each id equals the ordinal; two values mean success,
     * SUCCESS (0) and SUCCESS_SUBSCRIPTION_ALREADY_LINKED (5).
     */
    SUCCESS(0),
    ERROR_INVALID_TOKEN(1),
    ERROR_SUBSCRIPTION_NOT_FOUND(2),
    ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION(3),
    ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT(4),
    SUCCESS_SUBSCRIPTION_ALREADY_LINKED(5),
    ERROR_LINK_BLOCKED_BY_LIMIT(6),
    ERROR_FAILED_TO_LINK(7)
    ;

    private Integer id;

    LinkSubscriptionWithAccountStatus(Integer id) {

        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }
}
