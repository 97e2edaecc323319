/*
 * Hands out a ProfileService proxy from create, sharing the OkHttp client that stamps the player
 * header.
 */
package com.cyvitia.showdomilhao.core.rest.client;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.service.ProfileService;

/**
 * Builds the postal code service.
 */
public class ProfileClient extends RestClient {

    @NonNull
    public ProfileService build() {
        return create(ProfileService.class);
    }
}
