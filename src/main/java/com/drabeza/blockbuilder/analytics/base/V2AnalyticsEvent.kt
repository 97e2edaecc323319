/*
 * Base for events pinned to V2; subclasses cannot override version.
 */
package com.drabeza.blockbuilder.analytics.base

abstract class V2AnalyticsEvent: AnalyticsEvent() {
    final override val version: AnalyticsEventVersion = AnalyticsEventVersion.V2
}
