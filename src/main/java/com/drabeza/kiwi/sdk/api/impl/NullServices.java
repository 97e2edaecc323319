package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiServices;
import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener;
import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.concurrent.Future;

public class NullServices extends NullManagementBase implements KiwiServices {

    public NullServices() {
        super("KiwiServices");
    }

    @Override
    public Future<Void> discoverCurrentCountry(DiscoverGeolocationListener listener) {
        this.reportUnavailable("discoverCurrentCountry");
        return FutureFactory.emptyFuture(Void.class, null);
    }

    @Override
    public Future<Void> discoverCountry(String ip, DiscoverGeolocationListener listener) {
        // The ip argument is ignored, as is every listener passed to this class.
        this.reportUnavailable("discoverCountry");
        return FutureFactory.emptyFuture(Void.class, null);
    }

    @Override
    public Future<Void> retrieveDateTime(RetrieveDateTimeListener listener) {
        this.reportUnavailable("retrieveDateTime");

        return FutureFactory.emptyFuture(Void.class, null);
    }

}
