/*
 * Contract for passing pause and resume events on to a handler.
 */
package com.cyvitia.showdomilhao.baseActivity;

public interface AppEventHandler {
  void handleOnPause();
  void handleOnResume();
}
