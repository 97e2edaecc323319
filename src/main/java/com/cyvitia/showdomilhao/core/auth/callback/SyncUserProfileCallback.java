package com.cyvitia.showdomilhao.core.auth.callback;

/**
 * Single-method callback told when a profile sync has finished, whatever its outcome.
 */
public interface SyncUserProfileCallback {

  /**
   * No arguments, so success and failure look the same here.
   */
  void onResponse();
}
