/*
 * Schedules the periodic sync work. Each handled intent registers two repeating wake-up alarms
 * with AlarmManager, one for HIGH_FREQUENCY and one for LOW_FREQUENCY, and each alarm fires a
 * SyncService intent tagged with its frequency. Both alarms first go off one minute after setup
 * and then repeat at the frequency's duration, inexactly, so the system may shift them. The
 * wakeful intent is completed in finally even when scheduling throws.
 */
package com.drabeza.kiwi.sdk.sync;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.drabeza.kiwi.sdk.sync.model.SyncFrequency;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.TimeUnit;

public class SyncAlarmManagerService extends IntentService {

    public static final String LOGTAG = "KIWI_SDK";

    public SyncAlarmManagerService() {
        super(SyncAlarmManagerService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // A failure is only logged; the finally block still runs.
            setupAlarm(getApplicationContext());
        } catch (Exception e) {
            KLog.e(this, LOGTAG, "SyncAlarmManagerService FAILED to handle intent! message={0}", e.getMessage(), e);
        } finally {
            try {
                // Releases the wake lock that WakefulBroadcastReceiver held for this intent; for
                // an intent not started that way the call does nothing.
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            } catch (Exception e) {
                KLog.e(this, LOGTAG, "Error completing wakeful intent! message={0}.", e.getMessage(), e);
            }
        }
    }

    public void setupAlarm(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Setup high frequency alarm
        scheduleAlarm(alarmMgr, context, SyncFrequency.HIGH_FREQUENCY);

        // Setup low frequency alarm
        scheduleAlarm(alarmMgr, context, SyncFrequency.LOW_FREQUENCY);
    }

    private void scheduleAlarm(AlarmManager alarmMgr, Context context, SyncFrequency startFrequency) {
        Intent intent = SyncService.generateIntent(context, startFrequency);
        // The frequency's value is used as the request code, so the two frequencies get separate
        // PendingIntents. Rerunning setup reuses the matching PendingIntent, and AlarmManager
        // replaces an alarm already set for it instead of adding a second one.
        PendingIntent alarmIntent = PendingIntent.getService(context, startFrequency.getValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long startAfter = TimeUnit.MINUTES.toMillis(1L);
        long intervalBetweenTasks = startFrequency.getDurationMillis();
        // RTC_WAKEUP measures the first trigger on the wall clock and wakes the device when it
        // fires.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + startAfter, intervalBetweenTasks, alarmIntent);

        KLog.d(this, LOGTAG, "Setup alarm model interval {0} ms, after {1} ms", intervalBetweenTasks, startAfter);
    }

}
