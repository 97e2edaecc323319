package com.cyvitia.showdomilhao.core.auth.callback;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;

/**
 * Single-method callback that receives the response to an e-mail existence check.
 */
public interface CheckEmailResponseCallback {

  /**
   * response is null when CheckEmailAsyncTask could not get a result.
   */
  void onResponse(SbtVerifyEmailResponse response);
}
