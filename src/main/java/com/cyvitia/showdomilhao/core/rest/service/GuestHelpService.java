package com.cyvitia.showdomilhao.core.rest.service;

import com.cyvitia.showdomilhao.guest.response.GuestHelpResponse;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * The guests help: the guests' answers to the current question.
 */
public interface GuestHelpService {

    /**
     * No body; the player is named only by the header RestClient adds.
     */
    @POST("help/guests")
    Call<GuestHelpResponse> retrieveGuests();
}
