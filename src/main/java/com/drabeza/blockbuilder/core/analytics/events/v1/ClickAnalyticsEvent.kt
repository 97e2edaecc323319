/*
 * Base for click events: the name is fixed to "click", and params start with reachability and the
 * button name under "nb", adding msisdn and subscriber only when they are non-null, so subscriber
 * = true with msisdn = null yields three entries.
 */
package com.drabeza.blockbuilder.core.analytics.events.v1

import com.drabeza.blockbuilder.core.analytics.BlockBuilderAnalytics

abstract class ClickAnalyticsEvent(
    subscriber: Boolean?,
    msisdn: Long?,
    buttonName: String
) : NetworkAwareAnalyticsEvent() {
    final override var name: String = "click"
    final override var params: MutableMap<String, String> = mutableMapOf(
        BlockBuilderAnalytics.GlobalParameters.REACHABILITY to reachabilityParameterValue(),
        Parameters.NB to buttonName
    ).apply {
        if (msisdn != null) this[BlockBuilderAnalytics.GlobalParameters.MSISDN] = msisdn.toString()
        if (subscriber != null) this[BlockBuilderAnalytics.GlobalParameters.SUBSCRIBER] = subscriber.toString()
    }

    private object Parameters {
        const val NB = "nb"
    }
}
