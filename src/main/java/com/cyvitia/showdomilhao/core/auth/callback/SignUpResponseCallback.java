package com.cyvitia.showdomilhao.core.auth.callback;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;

/**
 * Single-method callback that receives the response to a sign-up.
 */
public interface SignUpResponseCallback {

  /**
   * response is null when SignUpAsyncTask could not get a result.
   */
  void onResponse(SbtSignUpResponse response);
}
