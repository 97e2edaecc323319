/*
 * Tracker that writes each event's toString output to Logcat at debug level under the given tag,
 * and does nothing when the flag is false.
 */
package com.drabeza.blockbuilder.analytics.trackers

import android.util.Log
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker

class AndroidDebugLogTracker(private val logTag: String, private val debugAnalyticsTrackerEnaled: Boolean) : Tracker {

    override fun track(event: AnalyticsEvent) {
        if (debugAnalyticsTrackerEnaled) {
            Log.d(logTag, "Tracking the following event: $event")
        }
    }

}
