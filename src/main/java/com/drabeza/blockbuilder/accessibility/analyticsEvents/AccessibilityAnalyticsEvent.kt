/*
 * Reports whether any accessibility service is on, as the system AccessibilityManager sees it,
 * with is_enabled set to "true" or "false".
 */
package com.drabeza.blockbuilder.accessibility.analyticsEvents

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.drabeza.blockbuilder.analytics.base.AccessibilityEvent

class AccessibilityAnalyticsEvent(context: Context) : AccessibilityEvent() {

    override var name: String = "accessibility_general"

    override val isEnabled: Boolean by lazy {
        try {
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
        } catch (ex: Exception) {
             // A missing service, a failed cast or any other exception is reported as off.
             false
        }
    }

    override var params: MutableMap<String, String> = mutableMapOf(
            "is_enabled" to isEnabled.toString().toLowerCase()
    )
}
