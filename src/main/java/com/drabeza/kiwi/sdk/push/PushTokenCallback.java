/*
 * Receives the outcome of PushTokenRegistrar.register's GCM registration attempts.
 */
package com.drabeza.kiwi.sdk.push;

public interface PushTokenCallback {

  /**
   * Called with a non-blank id, before the token is broadcast.
   */
  void onTokenReceived(String token);

  /**
   * Called when the attempts yield only a null or blank id.
   */
  void onTokenFailed();

}
