/*
 * Makes a QuizService proxy; each build runs create anew, building another Retrofit over the
 * shared client.
 */
package com.cyvitia.showdomilhao.core.rest.client;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.service.QuizService;

/**
 * Builds the game service.
 */
public class QuizClient extends RestClient {

    @NonNull
    public QuizService build() {
        return create(QuizService.class);
    }
}
