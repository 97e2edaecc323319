/*
 * Analytics event named "screen_open" whose params map holds only the given screen name under
 * "screen_name".
 */
package com.drabeza.blockbuilder.flow.analytics

import com.drabeza.blockbuilder.core.analytics.events.v1.NetworkAwareAnalyticsEvent

class ScreenOpenAnalyticsEvent(screenName: String) : NetworkAwareAnalyticsEvent() {
  override var name: String = "screen_open"
  override var params: MutableMap<String, String> = mutableMapOf(
      "screen_name" to screenName
  )
}
