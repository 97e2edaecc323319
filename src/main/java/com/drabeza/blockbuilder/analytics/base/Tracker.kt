package com.drabeza.blockbuilder.analytics.base

// Interface usada pelos trackers, podendo ser o Kiwi, Firebase, Facebook, etc.
interface Tracker {
    /**
     * Each tracker adapts the same event to its own backend.
     */
    fun track(event: AnalyticsEvent)
}
