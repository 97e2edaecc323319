/*
 * Runs one sync pass for a single SyncFrequency. Alarms set by SyncAlarmManagerService deliver
 * intents built by generateIntent, whose frequencyId extra carries the frequency's int value.
 * onHandleIntent maps that value back through SyncFrequency.fromValue and hands valid frequencies
 * to SyncBufferManager.syncByFrequency on the IntentService worker thread.
 */
package com.drabeza.kiwi.sdk.sync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.sync.model.SyncFrequency;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class SyncService extends IntentService {

    public static final String FREQUENCY_EXTRA_PROPERTY = "frequencyId";
    public static final String TAG = "KIWI_SDK";

    public SyncService() {
        super(SyncService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        KLog.d(this, TAG, "SyncService - starting...");

        // IntentService can pass a null intent, so it is checked before any extra is read.
        if (intent == null) {
            KLog.e(this, TAG, "Intent is null on SyncService. Nothing will be done.");
        } else {
            // A missing extra defaults to the invalid frequency's value, so an intent not built by
            // generateIntent is skipped below.
            int frequencyId = intent.getIntExtra(FREQUENCY_EXTRA_PROPERTY, SyncFrequency.INVALID_FREQUENCY.getValue());
            SyncFrequency frequency = SyncFrequency.fromValue(frequencyId);
            KLog.d(this, TAG, "SyncService - frequency: {0}", frequency);

            // Both the invalid frequency and a null result from fromValue mean there is nothing to
            // sync.
            if (frequency == SyncFrequency.INVALID_FREQUENCY || frequency == null) {
                KLog.d(this, TAG, "SyncService - Frequency invalid! The handle will not be performed.");
            } else {
                SyncBufferManager.getInstance(this).syncByFrequency(frequency);
                KLog.d(this, TAG, "SyncService - finish.");
            }
        }
    }

    /**
     * Pairs with the getIntExtra call above: the value is stored under the same
     * FREQUENCY_EXTRA_PROPERTY key that onHandleIntent reads.
     */
    public static Intent generateIntent(Context context, SyncFrequency frequency) {
        Intent intent = new Intent(context, SyncService.class);
        intent.putExtra(SyncService.FREQUENCY_EXTRA_PROPERTY, frequency.getValue());
        return intent;
    }

}
