/*
 * Forwards each event to the Kiwi SDK analytics object with its raw name and params, with no
 * cleanup; that object is fetched once at construction.
 */
package com.drabeza.blockbuilder.analytics.trackers

import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.kiwi.sdk.api.KiwiAnalytics
import com.drabeza.kiwi.sdk.api.KiwiSDK

class KiwiTracker(private val kiwiSdk: KiwiSDK): Tracker {

    private val kiwiAnalytics: KiwiAnalytics = kiwiSdk.analytics()

    override fun track(event: AnalyticsEvent) {
        kiwiAnalytics.trackEvent(event.name, event.params)
    }

}
