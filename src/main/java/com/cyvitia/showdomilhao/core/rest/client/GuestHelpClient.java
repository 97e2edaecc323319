/*
 * Makes a GuestHelpService proxy; create throws IllegalStateException if the manifest holds no API
 * base URL meta-data.
 */
package com.cyvitia.showdomilhao.core.rest.client;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.service.GuestHelpService;

/**
 * Builds the guests help service.
 */
public class GuestHelpClient extends RestClient {

    @NonNull
    public GuestHelpService build() {
        return create(GuestHelpService.class);
    }
}
