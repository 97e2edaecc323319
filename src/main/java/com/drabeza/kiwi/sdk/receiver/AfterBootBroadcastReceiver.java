/*
 * Starts the sync alarm service whenever this receiver fires. It uses startWakefulService, so a
 * wake lock is held while the service starts, and any failure is logged instead of crashing the
 * receiver.
 */
package com.drabeza.kiwi.sdk.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.drabeza.kiwi.sdk.sync.SyncAlarmManagerService;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class AfterBootBroadcastReceiver extends WakefulBroadcastReceiver {

    public static final String LOGTAG = "KIWI_SDK";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            startWakefulService(context, new Intent(context, SyncAlarmManagerService.class));
        } catch (Exception e) {
            KLog.e(this, LOGTAG, "AfterBootBroadcastReceiver - onReceive FAILED! message={0}", e.getMessage(), e);
        }
    }

}
