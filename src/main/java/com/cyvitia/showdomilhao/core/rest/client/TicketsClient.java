/*
 * Makes a TicketsService proxy; the player header is read at each request, not when build runs.
 */
package com.cyvitia.showdomilhao.core.rest.client;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.service.TicketsService;

/**
 * Builds the tickets service.
 */
public class TicketsClient extends RestClient {

    @NonNull
    public TicketsService build() {
        return create(TicketsService.class);
    }
}
