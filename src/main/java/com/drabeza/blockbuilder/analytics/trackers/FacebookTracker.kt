/*
 * Sends events to the Facebook App Events logger: track builds a Bundle from the params, cleaning
 * each key, and logs it under a cleaned event name. Values pass through unchanged as strings.
 */
package com.drabeza.blockbuilder.analytics.trackers

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.blockbuilder.analytics.extensions.removeAccents
import com.drabeza.blockbuilder.analytics.extensions.removeQuotationMarks

class FacebookTracker(private val context: Context) : Tracker {

    /**
     * The logger is created on the first track call, not at construction.
     */
    private val facebookEventLogger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(context)
    }

    override fun track(event: AnalyticsEvent) {
        val bundle = getBundleParameters(event)
        facebookEventLogger.logEvent(event.name.toAlphaNumericString(), bundle)
    }

    private fun getBundleParameters(event: AnalyticsEvent): Bundle {
        val eventParameters = Bundle()
        event.params.forEach { entry ->
            val key = entry.key
            val value = entry.value
            // Keys that clean to the same string overwrite each other in the Bundle.
            eventParameters.putString(key.toAlphaNumericString(), value)
        }
        return eventParameters
    }

    /**
     * Strips accents and quote marks before truncating to 40 characters, so the length cut applies
     * to the cleaned text.
     */
    private fun String.toAlphaNumericString(): String {
        return this
            .removeAccents()
            .removeQuotationMarks()
            .take(MAX_EVENT_NAME_LENGTH)
    }

    private companion object {
        private const val MAX_EVENT_NAME_LENGTH = 40
    }
}
