/*
 * Returns a Retrofit CouponsService proxy whose calls use the manifest's base URL and the player
 * header.
 */
package com.cyvitia.showdomilhao.core.rest.client;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.service.CouponsService;

/**
 * Builds the coupons service.
 */
public class CouponsClient extends RestClient {

    @NonNull
    public CouponsService build() {
        return create(CouponsService.class);
    }
}
