/*
 * Makes a RankingService proxy whose calls use Gson to turn JSON responses into RankingResponse
 * objects.
 */
package com.cyvitia.showdomilhao.core.rest.client;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.service.RankingService;

/**
 * Builds the ranking service.
 */
public class RankingClient extends RestClient {

    @NonNull
    public RankingService build() {
        return create(RankingService.class);
    }
}
