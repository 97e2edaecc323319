/*
 * MSISDN and pincode credentials: at construction the number is turned into a decimal string for
 * the credentials map and the SMS language goes into extraInfo, and both maps are then returned as
 * they are.
 */
package com.drabeza.kiwi.sdk.auth.model;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;

import java.util.HashMap;
import java.util.Map;

public class MsisdnPinCredentials implements AuthCredentials {

    private final Long msisdn;
    private final String pincode;
    private final String smsTextLanguage;

    private final Map<String, String> credentials;
    private final Map<String, String> extraInfo;

    public MsisdnPinCredentials(final Long msisdn, final String pincode, final String smsTextLanguage) {
        this.msisdn = msisdn;
        this.pincode = pincode;
        this.smsTextLanguage = smsTextLanguage;

        this.credentials = new HashMap<String, String>();
        // The guard keeps a null msisdn as a null value, because String.valueOf on a null Long
        // would store the text "null".
        this.credentials.put("msisdn", (msisdn != null ? String.valueOf(this.msisdn) : null));
        this.credentials.put("pincode", this.pincode);

        this.extraInfo = new HashMap<String, String>();
        // sms_text_language is always put, with a null value when no language is given, so
        // extraInfo never comes back empty.
        this.extraInfo.put("sms_text_language", smsTextLanguage);
    }

    @Override
    public Integer getPlatformId() {
        return AuthenticationPlatform.MSISDN_PIN.getId();
    }

    @Override
    public Map<String, String> getCredentials() {
        return this.credentials;
    }

    @Override
    public Map<String, String> getExtraInfo() {
        return this.extraInfo;
    }

    @Override
    public boolean isValid() {
        // Unlike the email check, a whitespace-only pincode passes, since only null and emptiness
        // are tested; the number itself is only checked for null.
        return msisdn != null && pincode != null && !pincode.isEmpty();
    }
}
