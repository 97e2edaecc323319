/*
 * Makes a PlateHelpService proxy through create, so its answers reach enqueued callbacks on the
 * main thread.
 */
package com.cyvitia.showdomilhao.core.rest.client;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.service.PlateHelpService;

/**
 * Builds the plates help service.
 */
public class PlatesHelpClient extends RestClient {

    @NonNull
    public PlateHelpService build() {
        return create(PlateHelpService.class);
    }
}
