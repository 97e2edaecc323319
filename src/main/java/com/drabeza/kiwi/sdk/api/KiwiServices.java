package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener;
import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener;
import java.util.concurrent.Future;

/**
 * Server services: the country of the device and the server's date and time.
 */
public interface KiwiServices {

    Future<Void> discoverCurrentCountry(DiscoverGeolocationListener listener);

    /**
     * Looks up the country of the given IP instead of the device's own address.
     */
    Future<Void> discoverCountry(String ip, DiscoverGeolocationListener listener);

    Future<Void> retrieveDateTime(RetrieveDateTimeListener listener);
}
