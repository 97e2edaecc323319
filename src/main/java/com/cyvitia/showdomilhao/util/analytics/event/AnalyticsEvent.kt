package com.cyvitia.showdomilhao.util.analytics.event

import android.util.Log

/**
 * An app event: its name and parameters, written to the log when tracked.
 */
abstract class AnalyticsEvent {
    abstract var name: String
    abstract var params: Map<String, String>

    open fun track() {
        Log.d(AnalyticsEvent::class.java.simpleName, "$name $params")
    }
}
