package com.cyvitia.showdomilhao.core.auth.callback;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;

/**
 * Single-method callback that receives the response to a profile update.
 */
public interface UpdateUserProfileCallback {

  /**
   * Runs on whichever thread delivers the response; nothing here switches threads.
   */
  void onResponse(SbtUpdateProfileResponse response);
}
