/*
 * Checks which accessibility settings are active on the device and hands the active ones to
 * analytics. trackAnalyticsEvents builds one event per setting from the same Context, and each
 * event reads its setting when it is constructed, because its params map reads isEnabled; the loop
 * then calls track only on the events whose isEnabled is true.
 */
package com.drabeza.blockbuilder.accessibility

import android.content.Context
import com.drabeza.blockbuilder.accessibility.analyticsEvents.AccessibilityAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.CaptioningAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.ColorInversionAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.DaltonizerAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.FontScaleAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.HighTextContrastAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.MagnificationAnalyticsEvent
import com.drabeza.blockbuilder.accessibility.analyticsEvents.TouchExplorationAnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

class BlockBuilderAccessibilityManager(private val context: Context) {
    fun trackAnalyticsEvents() {
        arrayOf<AccessibilityEvent>(
                AccessibilityAnalyticsEvent(context),
                CaptioningAnalyticsEvent(context),
                ColorInversionAnalyticsEvent(context),
                DaltonizerAnalyticsEvent(context),
                FontScaleAnalyticsEvent(context),
                HighTextContrastAnalyticsEvent(context),
                MagnificationAnalyticsEvent(context),
                TouchExplorationAnalyticsEvent(context)
        ).forEach {
            // A setting that is off sends nothing, so a device with only a larger font scale
            // tracks just the font scale event.
            if (it.isEnabled) {
                it.track()
            }
        }
    }
}
