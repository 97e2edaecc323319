/*
 * Turns CardHelpService into a Retrofit proxy; every build call sets up a fresh Retrofit via
 * create.
 */
package com.cyvitia.showdomilhao.core.rest.client;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.service.CardHelpService;

/**
 * Builds the cards help service.
 */
public class CardHelpClient extends RestClient {

    @NonNull
    public CardHelpService build() {
        return create(CardHelpService.class);
    }
}
