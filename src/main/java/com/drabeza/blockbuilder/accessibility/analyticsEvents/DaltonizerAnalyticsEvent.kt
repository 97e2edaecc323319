/*
 * Reports whether the accessibility_display_daltonizer_enabled secure setting is nonzero.
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.provider.Settings
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

class DaltonizerAnalyticsEvent(context: Context) : AccessibilityEvent() {
    companion object {
        const val ACCESSIBILITY_DISPLAY_DALTONIZER_ENABLED: String = "accessibility_display_daltonizer_enabled"
    }

    override val isEnabled: Boolean by lazy {
        try {
            (Settings.Secure.getInt(context.contentResolver, ACCESSIBILITY_DISPLAY_DALTONIZER_ENABLED) != 0)
        } catch (ex: Exception) {
            // A setting that is absent makes getInt throw, so it ends here as false.
            false
        }
    }

    override var name: String = "accessibility_daltonizer"

    /**
     * isEnabled must be declared above params, because a lazy delegate that has not been created
     * yet cannot be read from this initializer.
     */
    override var params: MutableMap<String, String> = mutableMapOf(
            "is_enabled" to isEnabled.toString().toLowerCase()
    )
}
