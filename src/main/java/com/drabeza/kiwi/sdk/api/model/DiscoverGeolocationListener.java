package com.drabeza.kiwi.sdk.api.model;

public interface DiscoverGeolocationListener {

    void onSuccess(Geolocation p0, String p1);

    void onError();
}
