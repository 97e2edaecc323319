/*
 * Reasons a subscription was cancelled, each with a fixed integer id from 1 to 17 that serves as
 * its JSON form in both directions.
 */
package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

@Keep
@KeepClassMemberNames
public enum SubscriptionCancelReason {
    NOT_EXISTS_ON_EXTERNAL_SYSTEM(1),
    SKU_MIGRATED(2),
    FROM_HELPDESK(3),
    BY_USER(4),
    BY_LIFECYCLE(5),
    BY_SYSTEM(6),
    BY_CRM(7),
    BY_INACTIVE(8),
    BY_PORTABILITY(9),
    BY_CARRIER(10),
    BY_PROMOTION_END(11),
    BY_BLACKLIST(12),
    RENEW_CANCELLED(13),
    UNKNOWN(14),
    SUBSCRIPTION_PERIOD_ENDED(15),
    EXCEEDED_BILL_ATTEMPTS(16),
    SUBSCRIPTION_REFUNDED(17);




    private Integer id;

    SubscriptionCancelReason(Integer id) {
        this.id = id;
    }

    @JsonValue
    public Integer getId() {
        return id;
    }

    @JsonCreator
    public static SubscriptionCancelReason create(Integer id) {
        for (SubscriptionCancelReason scr : SubscriptionCancelReason.values()) {
            if (scr.id.equals(id)) {
                return scr;
            }
        }

        // Any id not listed maps to UNKNOWN (14), and so does null, since equals against null is
        // false. For example create(99) gives UNKNOWN, whereas AuthenticationPlatform.findById
        // returns null for an unmatched id.
        return UNKNOWN;
    }
}
