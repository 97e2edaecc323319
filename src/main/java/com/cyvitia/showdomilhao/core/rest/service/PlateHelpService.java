package com.cyvitia.showdomilhao.core.rest.service;

import com.cyvitia.showdomilhao.plate.response.PlateHelpResponse;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * The plates help: the audience's plates for the current question.
 */
public interface PlateHelpService {

    /**
     * No body; the player is named only by the header RestClient adds.
     */
    @POST("help/signs")
    Call<PlateHelpResponse> retrievePlates();
}
