package com.cyvitia.showdomilhao.core.auth.callback;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;

/**
 * Single-method callback that receives the response to a sign-in.
 */
public interface SignInResponseCallback {

  /**
   * response is null when SignInAsyncTask could not get a result.
   */
  void onResponse(SbtSignInResponse response);
}
