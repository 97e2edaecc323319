/*
 * Singleton that requests address data for a CEP through ProfileService. It keeps the latest Call
 * so that cancel can stop it through BaseAPI.cancelCall.
 */
package com.cyvitia.showdomilhao.core.rest.api;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.client.ProfileClient;
import com.cyvitia.showdomilhao.core.rest.service.ProfileService;
import com.cyvitia.showdomilhao.profile.response.CepResponse;

import retrofit2.Call;

public class AppProfileConsumeAPI extends BaseAPI {

  private static AppProfileConsumeAPI instance;

  private final ProfileService profileService;

  /**
   * Only the most recent call is kept: a new request replaces an earlier one, and cancel no longer
   * reaches the earlier call.
   */
  private Call<CepResponse> retrieveCepCall;

  private AppProfileConsumeAPI(@NonNull ProfileService profileService) {
    this.profileService = profileService;
  }

  public Call<CepResponse> invokeRetrieveCep(String cep) {
    // Dashes are stripped first, so "12345-678" is sent as "12345678". The cep argument must not
    // be null, or replace throws.
    retrieveCepCall = profileService.retrieveCep(cep.replace("-", ""));
    return retrieveCepCall;
  }

  public void cancel() {
    cancelCall(retrieveCepCall);
  }

  @NonNull
  public static AppProfileConsumeAPI getInstance() {
    if (instance == null) {
      instance = new AppProfileConsumeAPI(new ProfileClient().build());
    }
    return instance;
  }
}
