/*
 * Carries the IP address for a country lookup. GeolocationService builds it with withIpAddress and
 * reads the address back to fill the ip_address query parameter.
 */
package com.drabeza.kiwi.sdk.services.geolocation.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

@KeepGettersSetters
public class DiscoverCountryRequest implements Serializable {

    private String ipAddress;

    /**
     * Returns this, so creating the request and setting the address fit in one expression.
     */
    public DiscoverCountryRequest withIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        return this;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public String toString() {
        return "DiscoverCountryRequest{" +
                "ipAddress='" + ipAddress + '\'' +
                '}';
    }
}
