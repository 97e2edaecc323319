/*
 * Lazily created singleton that wraps the CardHelpService built by CardHelpClient. It exposes the
 * card-help request as a Retrofit Call, which the caller must execute or enqueue.
 */
package com.cyvitia.showdomilhao.core.rest.api;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.cards.response.CardHelpResponse;
import com.cyvitia.showdomilhao.core.rest.client.CardHelpClient;
import com.cyvitia.showdomilhao.core.rest.service.CardHelpService;

import retrofit2.Call;

public class AppCardHelpConsumeAPI extends BaseAPI {

  private final CardHelpService cardHelpService;

  private static AppCardHelpConsumeAPI instance;

  private AppCardHelpConsumeAPI(@NonNull CardHelpService cardHelpService) {
    this.cardHelpService = cardHelpService;
  }

  @NonNull
  public static AppCardHelpConsumeAPI getInstance() {
    if (instance == null) {
      // The client is built on the first getInstance call and reused for every later call.
      instance = new AppCardHelpConsumeAPI(new CardHelpClient().build());
    }
    return instance;
  }

  /**
   * Each call returns a new Call that has not been started. Nothing here keeps a reference to it,
   * so this class cannot cancel it.
   */
  public Call<CardHelpResponse> retrieveCardsHelp() {
    return cardHelpService.retrieveCards();
  }
}
