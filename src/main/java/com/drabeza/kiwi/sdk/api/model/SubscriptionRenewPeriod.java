package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

/**
 * Ids are the JSON form of each period, so they must stay fixed once stored or sent.
 */
@Keep
@KeepClassMemberNames
public enum SubscriptionRenewPeriod {

    /** A Subscription has no defined renewal period included */
    NOT_CONFIGURED (0),

    /** A Subscription renews once a year */
    YEARLY (1),

    /** A Subscription renews once every six months. */
    SEMESTERLY (2),

    /** A Subscription renews once every three months. */
    QUARTERLY (3),

    /** A Subscription renews once a month */
    MONTHLY (4),

    /** A Subscription renews once every week */
    WEEKLY (5),

    /** A Subscription renews once every day */
    DAILY (6),

    /** A Subscription renews once every two weeks */
    BIWEEKLY (7);

    private Integer id;

    SubscriptionRenewPeriod(Integer id) {
        this.id = id;
    }

    @JsonCreator
    public static SubscriptionRenewPeriod create(Integer id) {
        // Linear scan is fine for eight constants.
        for (SubscriptionRenewPeriod period : SubscriptionRenewPeriod.values()) {
            // Null input matches nothing, because equals on a non-null id returns false.
            if (period.id.equals(id)) {
                return period;
            }
        }
        // Unknown or null ids map to NOT_CONFIGURED instead of failing deserialization.
        return SubscriptionRenewPeriod.NOT_CONFIGURED;
    }

    @JsonValue
    public Integer getId() {
        return id;
    }

}
