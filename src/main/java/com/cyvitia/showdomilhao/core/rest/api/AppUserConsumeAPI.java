/*
 * Singleton over UserService that starts user-retrieval, registration and subscription requests.
 * It remembers the latest Call of each kind so that cancel can stop all three at once.
 */
package com.cyvitia.showdomilhao.core.rest.api;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.rest.client.UserClient;
import com.cyvitia.showdomilhao.core.rest.service.UserService;
import com.cyvitia.showdomilhao.main.response.UserResponse;
import com.cyvitia.showdomilhao.profile.model.RegisterRequestBody;

import retrofit2.Call;

public class AppUserConsumeAPI extends BaseAPI {

  private static AppUserConsumeAPI instance;

  private final UserService userService;

  /**
   * This field is shared by invokeGamesRemainCall and invokeRetrieveUser, which make the same
   * retrieveUser request. Whichever of the two ran last is the call that cancel reaches.
   */
  private Call<UserResponse> gamesRemainCall;

  private Call<Object> registerUserCall;

  private Call<Object> subscribeUserCall;

  private AppUserConsumeAPI(@NonNull UserService userService) {
    this.userService = userService;
  }

  public Call<UserResponse> invokeGamesRemainCall() {
    gamesRemainCall = userService.retrieveUser();
    return gamesRemainCall;
  }

  public Call<UserResponse> invokeRetrieveUser() {
    gamesRemainCall = userService.retrieveUser();
    return gamesRemainCall;
  }

  public Call<Object> invokeRegisterUserCall(String name) {
    // The name is wrapped in a RegisterRequestBody. The Call's body type is Object, so any
    // response content stays untyped.
    registerUserCall = userService.registerUser(new RegisterRequestBody(name));
    return registerUserCall;
  }

  public Call<Object> invokeSubscribeUserCall() {
    subscribeUserCall = userService.subscribeUser();
    return subscribeUserCall;
  }

  /**
   * Any of the three fields may still be null if its request was never made; cancelCall skips
   * those and calls that are already cancelled.
   */
  public void cancel() {
    cancelCall(gamesRemainCall);
    cancelCall(registerUserCall);
    cancelCall(subscribeUserCall);
  }

  @NonNull
  public static AppUserConsumeAPI getInstance() {
    if (instance == null) {
      instance = new AppUserConsumeAPI(new UserClient().build());
    }
    return instance;
  }
}
