/*
 * Analytics event named "screen" whose params map holds the screen name and the screen time, the
 * latter as a decimal string.
 */
package com.drabeza.blockbuilder.flow.analytics

import com.drabeza.blockbuilder.core.analytics.events.v1.NetworkAwareAnalyticsEvent

class ScreenClosedAnalyticsEvent(
  screenName: String,
  screenTime: Long
) : NetworkAwareAnalyticsEvent() {
  override var name: String = "screen"
  override var params: MutableMap<String, String> = mutableMapOf(
      "screen_name" to screenName,
      "screen_time" to screenTime.toString()
  )
}
