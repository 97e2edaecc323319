/*
 * Adds a reachability value to analytics events, mapped from the network module's connection type
 * to "wwan", "wifi" or "offline"; track rewrites it just before delegating, so the value matches
 * the connection at send time rather than at construction.
 */
package com.drabeza.blockbuilder.core.analytics.events.v1

import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.core.analytics.BlockBuilderAnalytics
import com.drabeza.blockbuilder.core.injection.provideNetworkModule
import com.drabeza.blockbuilder.core.network.NetworkModule

abstract class NetworkAwareAnalyticsEvent : AnalyticsEvent() {
    private val networkModule by lazy { provideNetworkModule() }

    /**
     * Protected so subclasses can seed params while they are being constructed, as
     * ClickAnalyticsEvent does.
     */
    protected fun reachabilityParameterValue(): String {
        return when (networkModule.networkConnectionType) {
            NetworkModule.NetworkConnectionType.MOBILE_DATA -> "wwan"
            NetworkModule.NetworkConnectionType.WIFI -> "wifi"
            NetworkModule.NetworkConnectionType.DISCONNECTED -> "offline"
        }
    }

    override fun track() {
        params[BlockBuilderAnalytics.GlobalParameters.REACHABILITY] = reachabilityParameterValue()
        super.track()
    }
}
