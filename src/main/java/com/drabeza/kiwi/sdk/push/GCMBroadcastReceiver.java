package com.drabeza.kiwi.sdk.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.KeepPublicProtectedClassMemberNames;

/**
 * Is used as primary receiver for push messages.<BR>
 * It will receive the push messages from GCM and delegate them up to {@link GCMIntentService} for further
 * processing.
 * 
 */
@KeepPublicProtectedClassMemberNames
public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

  /**
   * Runs for every push delivered to this receiver and always hands it to the service; no
   * filtering happens here.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    KLog.i(this, "KIWI_SDK", "Received push message.");
    String gcmIntentServiceName = getGCMIntentServiceClassName(context, intent);
    KLog.d(this, "KIWI_SDK", "Using GCMIntentServiceClassName: {0}", gcmIntentServiceName);
    // startWakefulService holds a wake lock until the service calls completeWakefulIntent.
    // setComponent redirects this same intent, extras included, to the configured class inside the
    // app's own package.
    startWakefulService(context, intent.setComponent(new ComponentName(
        context.getPackageName(), gcmIntentServiceName)));
    // Result codes only apply to ordered broadcasts; -1 is the value of Activity.RESULT_OK.
    if (isOrderedBroadcast()) {
      setResultCode(-1);
    }
  }

  /**
   * Retrieves the GCMIntentServiceClassName from the SDK configuration.
   * 
   * @param context
   *          from current app
   * @param intent
   *          received
   * @return full canonical name (with package) of the class that will handle the received push.
   */
  protected String getGCMIntentServiceClassName(Context context, Intent intent) {
    SdkConfig kiwiContext = SdkConfig.getInstance(context);
    return kiwiContext.getGcmIntentServiceName();
  }

}
