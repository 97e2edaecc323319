/*
 * Reports whether display color inversion is on, using the public secure setting for inversion.
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.provider.Settings
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

class ColorInversionAnalyticsEvent(context: Context) : AccessibilityEvent() {

    override val isEnabled: Boolean by lazy {
        try {
            (Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_DISPLAY_INVERSION_ENABLED) != 0)
        } catch (ex: Exception) {
            false
        }
    }

    override var name: String = "accessibility_color_inversion"

    /**
     * Reading isEnabled here forces the lazy value during construction, so the map holds the state
     * as it was when the event was built.
     */
    override var params: MutableMap<String, String> = mutableMapOf(
            "is_enabled" to isEnabled.toString().toLowerCase()
    )
}
