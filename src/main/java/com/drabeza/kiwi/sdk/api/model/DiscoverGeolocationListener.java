package com.drabeza.kiwi.sdk.api.model;

public interface DiscoverGeolocationListener {

    void onSuccess(Geolocation geolocation, String message);

    void onError();
}
