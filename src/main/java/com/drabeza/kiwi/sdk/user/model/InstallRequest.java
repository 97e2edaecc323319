package com.drabeza.kiwi.sdk.user.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Body of the user install request: the profile fields plus the phone line.
 */
@KeepGettersSetters
public class InstallRequest extends UpdateProfileRequest {

    /**
     * Both stay null unless set. Every inherited profile field is also part of this body.
     */
    private String msisdn;
    private String carrier;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
}
