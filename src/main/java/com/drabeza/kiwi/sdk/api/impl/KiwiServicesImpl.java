package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiServices;
import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener;
import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener;
import com.drabeza.kiwi.sdk.services.datetime.DateTimeService;
import com.drabeza.kiwi.sdk.services.geolocation.GeolocationService;
import com.drabeza.kiwi.sdk.util.FutureFactory;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Future;

/**
 * Implementation of the KiwiServices abstractions.
 *
 */
public class KiwiServicesImpl implements KiwiServices {

    private final GeolocationService geolocationService;
    private final DateTimeService dateTimeService;
    private final Context context;

    /**
     * Ctor.
     * @param context Android context.
     */
    public KiwiServicesImpl(Context context) {
        // The context is kept here but none of the methods shown read it.
        this.context = context;
        this.geolocationService = GeolocationService.getInstance(context);
        this.dateTimeService = DateTimeService.getInstance(context);
    }

    @Override
    public Future<Void> discoverCurrentCountry(DiscoverGeolocationListener listener) {
        /*
             If the developer don't pass a listener to be triggered by the callback
        log a warning and return an already completed future.
         */
        if (listener == null) {
            KLog.w(this, "KIWI_SDK", "DiscoverCountryHandler can not be null.");
            return FutureFactory.completedFuture(Void.class, null);
        }

        // A null address asks the service for the current country. discoverCountry turns away null
        // or blank addresses, so this is the only path that passes null to the service.
        return geolocationService.discoverCountry(null, listener);
    }

    @Override
    public Future<Void> discoverCountry(String ipAddress, DiscoverGeolocationListener listener) {
        /*
            If the developer don't pass a listener to be triggered by the callback
        log a warning and return an already completed future.
         */
        if (listener == null) {
            KLog.w(this, "KIWI_SDK", "DiscoverCountryHandler can not be null.");
            return FutureFactory.completedFuture(Void.class, null);
        }

        /*
            We can not accept a null or empty ip address to discover the user's country.
            In this case we fired a proper message and executed the error callback.
         */
        if (ipAddress == null || ipAddress.trim().isEmpty()) {
            KLog.w(this, "KIWI_SDK", "IpAddress can not be null or empty to discover the country. Please, use KiwiServices#discoverCurrentCountry instead.");
            // The listener is caller code, so an exception from onError is caught and logged
            // instead of reaching the caller. Whitespace-only addresses count as empty because the
            // address is trimmed before the check.
            try {
                listener.onError();
            } catch (Exception ex) {
                KLog.e(this, "KIWI_SDK", "Error executing listener on discoverCountry. message={0}", ex.getMessage(), ex);
            }
            return FutureFactory.completedFuture(Void.class, null);
        }

        /*
            The ip info is ok! Execute the async task to discover the country location.
         */
        return geolocationService.discoverCountry(ipAddress, listener);
    }

    @Override
    public Future<Void> retrieveDateTime(RetrieveDateTimeListener listener) {
        /*
            If the developer don't pass a listener to be triggered by the callback
        log a warning and return an already completed future.
         */
        if (listener == null) {
            KLog.w(this, "KIWI_SDK", "RetrieveDateTime listener cannot be null.");
            return FutureFactory.completedFuture(Void.class, null);
        }

        // Only the listener is checked here. A null listener never reaches the service, and the
        // caller gets an already completed future instead.
        return dateTimeService.retrieveDateTime(listener);
    }
}
