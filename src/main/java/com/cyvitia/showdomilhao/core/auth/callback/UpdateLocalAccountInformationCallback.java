package com.cyvitia.showdomilhao.core.auth.callback;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;

/**
 * Callback of the local account refresh: the SBT profile on success, no detail on error.
 */
public interface UpdateLocalAccountInformationCallback {

  void onSuccess(SbtProfile profile);

  /**
   * Carries no cause, so failures cannot be told apart.
   */
  void onError();
}
