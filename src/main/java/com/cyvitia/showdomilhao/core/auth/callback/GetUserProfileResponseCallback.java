package com.cyvitia.showdomilhao.core.auth.callback;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;

/**
 * Single-method callback that receives the response to a profile fetch.
 */
public interface GetUserProfileResponseCallback {

  /**
   * response is null when GetUserProfileAsyncTask could not get a result.
   */
  void onResponse(SbtGetProfileResponse response);
}
