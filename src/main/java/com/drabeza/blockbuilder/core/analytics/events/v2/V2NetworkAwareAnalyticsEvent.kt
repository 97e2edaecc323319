/*
 * Gives V2 analytics events the same reachability mapping as the v1 base, but here it is private,
 * so the value is written only by track, just before the base class tracks the event.
 */
package com.drabeza.blockbuilder.core.analytics.events.v2

import com.drabeza.blockbuilder.analytics.base.V2AnalyticsEvent
import com.drabeza.blockbuilder.core.analytics.BlockBuilderAnalytics
import com.drabeza.blockbuilder.core.injection.provideNetworkModule
import com.drabeza.blockbuilder.core.network.NetworkModule

abstract class V2NetworkAwareAnalyticsEvent : V2AnalyticsEvent() {
    /**
     * Resolved from provideNetworkModule on first use and reused for every later track call on
     * this event.
     */
    private val networkModule by lazy { provideNetworkModule() }

    private fun reachabilityParameterValue(): String =
        when (networkModule.networkConnectionType) {
            NetworkModule.NetworkConnectionType.MOBILE_DATA -> "wwan"
            NetworkModule.NetworkConnectionType.WIFI -> "wifi"
            NetworkModule.NetworkConnectionType.DISCONNECTED -> "offline"
        }

    override fun track() {
        params[BlockBuilderAnalytics.GlobalParameters.REACHABILITY] = reachabilityParameterValue()
        super.track()
    }
}
