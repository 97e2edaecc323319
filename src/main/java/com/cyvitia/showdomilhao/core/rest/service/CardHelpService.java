package com.cyvitia.showdomilhao.core.rest.service;

import com.cyvitia.showdomilhao.cards.response.CardHelpResponse;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * The cards help: which answers of the current question to remove.
 */
public interface CardHelpService {

    /**
     * No body; the player is named only by the header RestClient adds.
     */
    @POST("help/cards")
    Call<CardHelpResponse> retrieveCards();
}
