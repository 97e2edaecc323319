/*
 * Lazily created singleton that wraps the GuestHelpService built by GuestHelpClient. It exposes
 * the guest-help request as a Retrofit Call, which the caller must execute or enqueue.
 */
package com.cyvitia.showdomilhao.core.rest.api;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.client.GuestHelpClient;
import com.cyvitia.showdomilhao.core.rest.service.GuestHelpService;
import com.cyvitia.showdomilhao.guest.response.GuestHelpResponse;

import retrofit2.Call;

public class AppGuestHelpConsumeAPI extends BaseAPI {

  private final GuestHelpService guestService;

  private static AppGuestHelpConsumeAPI instance;

  private AppGuestHelpConsumeAPI(@NonNull GuestHelpService guestService) {
    this.guestService = guestService;
  }

  @NonNull
  public static AppGuestHelpConsumeAPI getInstance() {
    if (instance == null) {
      // The client is built on the first getInstance call and reused afterwards.
      instance = new AppGuestHelpConsumeAPI(new GuestHelpClient().build());
    }
    return instance;
  }

  /**
   * Each call returns a new, unstarted Call that this class does not keep, so cancelling it is
   * left to the caller.
   */
  public Call<GuestHelpResponse> retrieveGuestsHelp() {
    return guestService.retrieveGuests();
  }
}
