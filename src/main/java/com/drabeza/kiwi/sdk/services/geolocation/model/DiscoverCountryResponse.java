/*
 * JSON body of the country lookup as unmarshalled by GeolocationService. Its listener receives
 * both fields: the resolved geolocation and the IP address the endpoint reports.
 */
package com.drabeza.kiwi.sdk.services.geolocation.model;

import com.drabeza.kiwi.sdk.api.model.Geolocation;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

@KeepGettersSetters
public class DiscoverCountryResponse implements Serializable {

    private Geolocation geolocation;
    private String ipAddress;

    public Geolocation getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(Geolocation geolocation) {
        this.geolocation = geolocation;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

}
