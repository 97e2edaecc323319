package com.cyvitia.showdomilhao.core.rest.api;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.client.TicketsClient;
import com.cyvitia.showdomilhao.core.rest.service.TicketsService;
import com.cyvitia.showdomilhao.tickets.response.TicketsResponse;

import retrofit2.Call;

/**
 * Singleton that requests the remaining tickets through TicketsService. It keeps the latest Call
 * so that cancel can stop it through BaseAPI.cancelCall.
 */
public class AppTicketsConsumeAPI extends BaseAPI {

  private static AppTicketsConsumeAPI instance;

  private final TicketsService ticketsService;

  /**
   * Holds only the most recent tickets call. Each invokeRemainTickets replaces it, so an earlier
   * in-flight call is no longer cancellable here.
   */
  private Call<TicketsResponse> retrieveTicketsCall;

  private AppTicketsConsumeAPI(@NonNull TicketsService ticketsService) {
    this.ticketsService = ticketsService;
  }

  public Call<TicketsResponse> invokeRemainTickets() {
    retrieveTicketsCall = ticketsService.retrieveTickets();
    return retrieveTicketsCall;
  }

  public void cancel() {
    // Does nothing if no request has been made yet or the call was already cancelled.
    cancelCall(retrieveTicketsCall);
  }

  @NonNull
  public static AppTicketsConsumeAPI getInstance() {
    if (instance == null) {
      instance = new AppTicketsConsumeAPI(new TicketsClient().build());
    }
    return instance;
  }
}
