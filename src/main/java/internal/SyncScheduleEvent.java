package internal;

/**
 * Tags of the scheduled sync jobs.
 */
public enum SyncScheduleEvent {
    HIGH_FREQUENCY_SYNC_SCHEDULED, LOW_FREQUENCY_SYNC_SCHEDULED
}
