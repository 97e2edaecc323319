package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Where the device is, as the server found it from its address.
 */
@KeepGettersSetters
public class Geolocation {

    /**
     * Country code as the server sends it; null until set.
     */
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
