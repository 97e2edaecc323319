/*
 * Authentication platforms, each tied to a fixed integer id from 0 to 7 that findById maps back to
 * a constant.
 */
package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import org.codehaus.jackson.annotate.JsonCreator;

@Keep
public enum AuthenticationPlatform {

    UNKNOWN(0),
    EMAIL_PASSWORD(1),
    MSISDN_PIN(2),
    FACEBOOK(3),
    GOOGLE(4),
    TWITTER(5),
    SBT(6),
    UOL(7);

    private Integer id;

    private AuthenticationPlatform(Integer id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @JsonCreator
    public static AuthenticationPlatform findById(Integer id) {
        if (id != null) {
            for (AuthenticationPlatform ap : AuthenticationPlatform.values())
                if (ap.id.intValue() == id.intValue())
                    return ap;
        }

        return null;
    }
}
