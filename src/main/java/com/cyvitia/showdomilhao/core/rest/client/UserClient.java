/*
 * Makes a UserService proxy whose requests go to the manifest's base URL through the shared
 * interceptor.
 */
package com.cyvitia.showdomilhao.core.rest.client;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.service.UserService;

/**
 * Builds the user service.
 */
public class UserClient extends RestClient {

    @NonNull
    public UserService build() {
        return create(UserService.class);
    }
}
