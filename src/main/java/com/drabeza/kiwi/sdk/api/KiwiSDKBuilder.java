/*
 * Builds the SDK entry point from an Android context and registers it in KiwiSDKContainer. build()
 * creates an SdkFacade and then registers a job creator for the sync schedule. If creating the
 * facade throws, a NullKiwiSDK that only logs takes its place, so the host app keeps running. The
 * job creator turns scheduled job tags into buffer syncs run through SyncBufferManager.
 */
package com.drabeza.kiwi.sdk.api;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.impl.NullKiwiSDK;
import com.drabeza.kiwi.sdk.api.impl.SdkFacade;
import com.drabeza.kiwi.sdk.sync.SyncService;
import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.sync.model.SyncFrequency;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

import internal.SyncScheduleEvent;

@Keep
public class KiwiSDKBuilder {
    public static final String LOGTAG = "KIWI_SDK";


    private Context context;
    private KiwiSDK sdk;

    private KiwiSDKBuilder() {
    }

    /**
     * Returns a new builder on every call; call withContext before build.
     */
    public static synchronized KiwiSDKBuilder create(){
        return new KiwiSDKBuilder();
    }

    public KiwiSDKBuilder withContext(Context context) {
        this.context = context;

        return this;
    }

    public KiwiSDK build() {
        /*The execution should continue even if the Kiwi SDK presents
         * problems to be initialized*/
        try {
            // A null context throws here and lands in the catch, giving a NullKiwiSDK; the
            // application context is used rather than the one passed in.
            this.sdk = new SdkFacade(this.context.getApplicationContext());
            // startSyncJobs catches its own exceptions, so a failure there is only logged and the
            // SdkFacade is kept.
            startSyncJobs(this.context.getApplicationContext());
        } catch (Exception e) {
            KLog.e(this
                    ,LOGTAG
                    ,"Error building KiwiSDK! An instance of KiwiSDK ineffective will be used instead. See logs with tag: {0}; message={1}"
                    ,LOGTAG
                    ,e.getMessage()
                    ,e);
            this.sdk = new NullKiwiSDK();
        }

        // Whichever instance was chosen, real or null, is registered.
        KiwiSDKContainer.put(sdk);

        return this.sdk;
    }

    /**
     * The sync jobs SyncJobManagerService schedules run the buffer sync of the frequency they
     * carry.
     */
    private void startSyncJobs(final Context context) {
        try {
            JobManager.create(context).addJobCreator(new JobCreator() {
                @Override
                public Job create(String tag) {
                    // Returning null tells JobManager this creator does not handle the tag,
                    // leaving other tags to other creators.
                    if (!SyncScheduleEvent.HIGH_FREQUENCY_SYNC_SCHEDULED.name().equals(tag)
                            && !SyncScheduleEvent.LOW_FREQUENCY_SYNC_SCHEDULED.name().equals(tag)) {
                        return null;
                    }
                    return new Job() {
                        @Override
                        protected Result onRunJob(Params params) {
                            // A job with no frequency extra reads INVALID_FREQUENCY's value, the
                            // case checked just below.
                            SyncFrequency frequency = SyncFrequency.fromValue(params.getExtras()
                                    .getInt(SyncService.FREQUENCY_EXTRA_PROPERTY, SyncFrequency.INVALID_FREQUENCY.getValue()));
                            if (frequency == SyncFrequency.INVALID_FREQUENCY) {
                                return Result.FAILURE;
                            }
                            SyncBufferManager.getInstance(context).syncByFrequency(frequency);
                            return Result.SUCCESS;
                        }
                    };
                }
            });
        } catch (Exception e) {
            KLog.e(this, LOGTAG, "Error starting the sync jobs. message={0}", e.getMessage(), e);
        }
    }
}
