/*
 * Reports whether captioning is on by reading the accessibility_captioning_enabled secure setting.
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.provider.Settings
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

class CaptioningAnalyticsEvent(context: Context) : AccessibilityEvent() {
    companion object {
        const val ACCESSIBILITY_CAPTIONING_ENABLED: String = "accessibility_captioning_enabled"
    }

    override val isEnabled: Boolean by lazy {
        try {
            (Settings.Secure.getInt(context.contentResolver, ACCESSIBILITY_CAPTIONING_ENABLED) != 0)
        } catch (ex: Exception) {
            // getInt without a default throws when the setting has never been written, so an unset
            // value lands here and is reported as false; any nonzero value counts as on.
            false
        }
    }

    override var name: String = "accessibility_captioning"

    override var params: MutableMap<String, String> = mutableMapOf(
            "is_enabled" to isEnabled.toString().toLowerCase()
    )
}
