package com.cyvitia.showdomilhao.core.rest.service;

import com.cyvitia.showdomilhao.tickets.response.TicketsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The player's tickets for the prize draw.
 */
public interface TicketsService {

    @GET("tickets")
    Call<TicketsResponse> retrieveTickets();
}
