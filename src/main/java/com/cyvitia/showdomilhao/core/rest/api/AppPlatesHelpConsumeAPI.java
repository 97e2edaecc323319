/*
 * Lazily created singleton that wraps the PlateHelpService built by PlatesHelpClient. It exposes
 * the plate-help request as a Retrofit Call, which the caller must execute or enqueue.
 */
package com.cyvitia.showdomilhao.core.rest.api;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.client.PlatesHelpClient;
import com.cyvitia.showdomilhao.core.rest.service.PlateHelpService;
import com.cyvitia.showdomilhao.plate.response.PlateHelpResponse;

import retrofit2.Call;

public class AppPlatesHelpConsumeAPI extends BaseAPI {

  private final PlateHelpService platesService;

  private static AppPlatesHelpConsumeAPI instance;

  private AppPlatesHelpConsumeAPI(@NonNull PlateHelpService platesService) {
    this.platesService = platesService;
  }

  @NonNull
  public static AppPlatesHelpConsumeAPI getInstance() {
    if (instance == null) {
      // The client is built on the first getInstance call and reused afterwards.
      instance = new AppPlatesHelpConsumeAPI(new PlatesHelpClient().build());
    }
    return instance;
  }

  /**
   * Each call returns a new, unstarted Call that this class does not keep, so cancelling it is
   * left to the caller.
   */
  public Call<PlateHelpResponse> retrievePlatesHelp() {
    return platesService.retrievePlates();
  }
}
