/*
 * Reports whether high text contrast is on by calling isHighTextContrastEnabled on the system
 * AccessibilityManager, then publishes the result as is_enabled.
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

class HighTextContrastAnalyticsEvent(context: Context) : AccessibilityEvent() {

    override val isEnabled: Boolean by lazy {
        try {
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // Not part of the public API, so it is looked up by reflection
            val isHighTextContrastEnabled = accessibilityManager.javaClass.getMethod("isHighTextContrastEnabled").invoke(accessibilityManager)
            // invoke returns Any?, so a null or non-Boolean result is reported as false.
            if (isHighTextContrastEnabled is Boolean) isHighTextContrastEnabled else false
        } catch (ex: Exception) {
            // If the method is missing, cannot be called or throws, or the service cannot be cast,
            // the check ends here, and the setting is reported as off.
            false
        }
    }

    override var name: String = "accessibility_high_text_contrast"

    override var params: MutableMap<String, String> = mutableMapOf(
            "is_enabled" to isEnabled.toString().toLowerCase()
    )
}
