/*
 * Reports whether touch exploration is on by asking the system accessibility service, and stores
 * "true" or "false" as the event parameter.
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.view.accessibility.AccessibilityManager

import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

class TouchExplorationAnalyticsEvent(context: Context) : AccessibilityEvent() {

    override val isEnabled: Boolean by lazy {
        try {
            // If the lookup or the cast fails, the catch reports false.
            val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            manager.isTouchExplorationEnabled
        } catch (e: Exception) {
            false
        }
    }

    override var name = "accessibility_touch_exploration"

    override var params =
        mutableMapOf("is_enabled" to isEnabled.toString().toLowerCase())
}
