package com.drabeza.blockbuilder.analytics.base

import com.drabeza.blockbuilder.analytics.EventTracker

/**
 * Base class for analytics events.
 * Every AnalyticsEvent has a version, V1 unless a subclass overrides it.
 **/
abstract class AnalyticsEvent {

    /**
     * Subclasses override this to change the version; it defaults to V1.
     */
    open val version: AnalyticsEventVersion = AnalyticsEventVersion.V1

    abstract var name: String
    abstract var params: MutableMap<String, String>

    override fun toString(): String {
        return "AnalyticsEvent(name='$name', params=$params, version=${version.readableName})"
    }

    /**
     * Hands this event to EventTracker, which must be initialized first.
     */
    open fun track() {
        EventTracker.track(this)
    }

}
