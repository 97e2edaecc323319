package com.drabeza.kiwi.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drabeza.kiwi.sdk.util.action.KiwiAction;
import com.drabeza.kiwi.sdk.util.action.KiwiActionParameter;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.io.IOException;

/**
 * register blocks on network calls and must be called from a background thread.
 */
public class PushTokenRegistrar {

  private static final Integer MAX_REGISTER_ATTEMPTS = 5;

  /**
   * 
   * Registers on GCM, retrying up to MAX_REGISTER_ATTEMPTS times. When a valid token is returned the callback is notified and
   * the token is broadcast; otherwise the callback is notified of the failure.
   * 
   * @param context
   *          required context
   * @param senderId
   *          (projectNumber) google sender id, that can be found on your project's console page.
   * @param callback
   *          notified with the registration result
   */
  public static void register(Context context, String senderId, PushTokenCallback callback) {
    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
    String registrationId = null;
    Integer remainingAttemps = MAX_REGISTER_ATTEMPTS;
    // Only an IOException uses up an attempt; retries run immediately with no delay. Any other
    // exception propagates to the caller.
    while (registrationId == null && remainingAttemps > 0) {
      try {
        registrationId = gcm.register(senderId);
      } catch (IOException ex) {
        remainingAttemps--;
        // The retry messages are logged only when debug logging is enabled for the tag.
        if (Log.isLoggable("KIWI_SDK", Log.DEBUG)) {
          if (remainingAttemps > 0) {
            KLog.
                d(PushTokenRegistrar.class, "KIWI_SDK", "Could not get Gcm registrationId. Will retry more {0} times. message: {1}",
                    remainingAttemps, ex.getMessage());

          } else {
            KLog.d(PushTokenRegistrar.class, "KIWI_SDK", "Unable to retrieve Gcm registrationId. message: {0}",
                ex.getMessage());
          }
        }
      }
    }
    // A blank token counts as a failure.
    if (registrationId != null && !registrationId.trim().isEmpty()) {
      // The callback runs before the broadcast. If it throws, the broadcast is skipped.
      callback.onTokenReceived(registrationId);
      broadcastPushToken(context, registrationId);
    } else {
      callback.onTokenFailed();
    }
  }

  private static void broadcastPushToken(Context context, String gcmToken) {
    Intent intent = new Intent();
    intent.setAction(KiwiAction.KIWI_PUSH_TOKEN_RECEIVED.getAction(context));
    intent.setPackage(context.getPackageName());
    intent.putExtra(KiwiActionParameter.PUSH_TOKEN.name(), gcmToken);

    try {
      // A failed broadcast is only logged; the callback has already reported success.
      context.sendBroadcast(intent);
    } catch (Exception e) {
      KLog.e(PushTokenRegistrar.class, "KIWI_SDK", "Unexpected error broadcasting intent for advise push token received! message="
          + e.getMessage(), e);
    }
  }

}
