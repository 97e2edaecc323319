/*
 * Fixed sync intervals, each with an integer code and its period in milliseconds; fromValue turns
 * a stored or received code back into a constant.
 */
package com.drabeza.kiwi.sdk.sync.model;

import java.util.concurrent.TimeUnit;

public enum SyncFrequency {

    /**
     * Synchronizes very frequently, every 15 minutes.
     */
    HIGH_FREQUENCY(0, TimeUnit.MINUTES.toMillis(15)),

    /**
     * Synchronizes less often, every 12 hours.
     */
    LOW_FREQUENCY(1, TimeUnit.HOURS.toMillis(12)),

    /**
     * Means none or an invalid value was given.
     */
    INVALID_FREQUENCY(-1, 0L);

    int value;
    long durationMillis;

    SyncFrequency(int value, long durationMillis) {
        this.value = value;
        this.durationMillis = durationMillis;
    }

    public int getValue() {
        return value;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    /**
     * A null code or an unmatched code such as 7 yields INVALID_FREQUENCY. A code of -1 matches
     * INVALID_FREQUENCY directly, whose duration of 0 marks it as having no usable interval.
     */
    public static SyncFrequency fromValue(Integer value) {
        if (value != null) {
            for (SyncFrequency frequency : SyncFrequency.values()) {
                // Integer.equals receives the int autoboxed, so this compares values rather than
                // references.
                if (value.equals(frequency.getValue())) {
                    return frequency;
                }
            }
        }
        return INVALID_FREQUENCY;
    }
}
