/*
 * Analytics event base whose subclasses must also report an isEnabled flag.
 */
package com.drabeza.blockbuilder.analytics.base

abstract class AccessibilityEvent: AnalyticsEvent() {
    abstract val isEnabled: Boolean
}
