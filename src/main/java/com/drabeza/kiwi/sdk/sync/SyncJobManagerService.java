/*
 * Schedules two periodic, network-bound sync jobs from a background job intent service.
 * enqueueSyncWork queues an intent under one fixed job id, and onHandleWork then calls
 * scheduleSyncJobs. That method runs setupJobModel for the high and then the low frequency. Each
 * setupJobModel call schedules a JobRequest tagged with that frequency's event name and then
 * passes the frequency to JobModelStore. Any exception during handling is logged and not rethrown.
 */
package com.drabeza.kiwi.sdk.sync;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.core.app.KiwiJobIntentService;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.drabeza.kiwi.sdk.sync.model.SyncFrequency;
import com.drabeza.kiwi.sdk.util.log.KLog;

import internal.JobIdentifier;
import internal.JobModelStore;
import internal.SyncScheduleEvent;

/**
 * {@link KiwiJobIntentService} responsible for manage sync jobs.
 */
public class SyncJobManagerService extends KiwiJobIntentService {

    /**
     * Every enqueueSyncWork call passes this same id to JobIntentService.enqueueWork.
     */
    private static final Integer syncJobId = JobIdentifier.SYNC_JOB_MANAGER.getId();

    /**
     * Setup the JobModel at the JobManager for the given frequency
     */
    private void setupJobModel(Context context, SyncFrequency frequency) {
        // Scheduling runs before storing, so if scheduleJob throws, storeJobModel is never reached
        // for that frequency.
        scheduleJob(frequency);
        JobModelStore.storeJobModel(context, frequency);
        KLog.d(this, "KIWI_SDK", "Setup job model interval {0} ms", frequency.getDurationMillis());
    }

    /**
     * Schedule the job for the informed frequency.
     */
    private void scheduleJob(SyncFrequency frequency) {
        PersistableBundleCompat params = new PersistableBundleCompat();
        // The frequency's value travels with the job as the "frequencyId" extra.
        params.putInt("frequencyId", frequency.getValue());

        String eventName;

        // Only LOW_FREQUENCY and HIGH_FREQUENCY map to a job tag; any other value is logged and
        // throws, and the exception reaches onHandleWork's catch.
        switch (frequency) {
            case LOW_FREQUENCY:
                eventName = SyncScheduleEvent.LOW_FREQUENCY_SYNC_SCHEDULED.name();
                break;
            case HIGH_FREQUENCY:
                eventName = SyncScheduleEvent.HIGH_FREQUENCY_SYNC_SCHEDULED.name();
                break;
            default:
                KLog.e(this, "KIWI_SDK", "SyncJobManager - Invalid frequency: {0}! The handle will not be performed.", frequency);
                throw new IllegalArgumentException("Frequency " + frequency + " is invalid");
        }

        JobRequest.Builder jobBuilder = new JobRequest.Builder(eventName);

        // With setUpdateCurrent(true), android-job replaces a pending job with the same tag, so
        // handling work again updates the existing job rather than adding a second one.
        jobBuilder
                .setPeriodic(frequency.getDurationMillis())
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExtras(params)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    /**
     * Enqueues work for this service.
     */
    public static void enqueueSyncWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, SyncJobManagerService.class, syncJobId, intent);
    }

    /**
     * Schedule SDK jobs to Job Manager
     */
    public void scheduleSyncJobs(Context context) {
        KLog.d(this, "KIWI_SDK", "Scheduling sync jobs...");

        // If scheduling the high frequency throws, the low-frequency job is not set up in that
        // run.
        setupJobModel(context, SyncFrequency.HIGH_FREQUENCY);
        setupJobModel(context, SyncFrequency.LOW_FREQUENCY);
    }

    /**
     * @see KiwiJobIntentService#onHandleWork(Intent)
     */
    @Override
    protected void onHandleWork(Intent intent) {
        try {
            scheduleSyncJobs(getApplicationContext());
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "SyncJobManagerService FAILED to handle intent! message={0}", e.getMessage(), e);
        }
    }
}
