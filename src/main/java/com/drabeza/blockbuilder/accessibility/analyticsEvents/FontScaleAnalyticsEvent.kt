/*
 * Reports the system font scale and treats the setting as enabled whenever the scale differs from
 * 1.
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

class FontScaleAnalyticsEvent(context: Context) : AccessibilityEvent() {
    private val fontScale: Float by lazy {
        context.resources.configuration.fontScale
    }

    override val isEnabled: Boolean by lazy {
        try {
            // This is an exact float comparison, so a scale of 1.15 gives true and 1.0 gives
            // false.
            fontScale != 1f
        } catch (ex: Exception) {
            false
        }
    }

    override var name: String = "accessibility_font_scale"

    /**
     * font_scale is formatted to two decimals, so 1.15 becomes "1.15" and 1.0 becomes "1.00";
     * is_enabled is sent alongside it.
     */
    override var params: MutableMap<String, String> = mutableMapOf(
            "is_enabled" to isEnabled.toString().toLowerCase(),
            "font_scale" to String.format("%.2f", fontScale)
    )
}
