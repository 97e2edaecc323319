package com.drabeza.kiwi.sdk.api.model;

/**
 * Hears the country the server found for the device.
 */
public interface DiscoverGeolocationListener {

    void onSuccess(Geolocation geolocation, String message);

    /**
     * Errors carry no details; only success gets a geolocation and a message.
     */
    void onError();
}
