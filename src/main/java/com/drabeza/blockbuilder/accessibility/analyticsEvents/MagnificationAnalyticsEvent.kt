/*
 * Reports whether screen magnification is turned on, as an accessibility analytics event whose
 * parameter holds "true" or "false".
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.provider.Settings

import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

class MagnificationAnalyticsEvent(context: Context) : AccessibilityEvent() {

    companion object {
        const val ACCESSIBILITY_DISPLAY_MAGNIFICATION_ENABLED = "accessibility_display_magnification_enabled"
    }

    override val isEnabled: Boolean by lazy {
        try {
            // A nonzero value means on; a missing setting throws, and the catch reports false.
            Settings.Secure.getInt(context.contentResolver, ACCESSIBILITY_DISPLAY_MAGNIFICATION_ENABLED) != 0
        } catch (e: Exception) {
            false
        }
    }

    override var name = "accessibility_magnification"

    /**
     * Reading isEnabled here forces the lazy lookup to run while the event is being constructed.
     */
    override var params =
        mutableMapOf("is_enabled" to isEnabled.toString().toLowerCase())
}
