/*
 * Holds the analytics platform settings, and platforms may be null, so readers must handle its
 * absence.
 */
package com.drabeza.blockbuilder.core.configuration

data class AnalyticsConfiguration(
    val platforms: AnalyticsConfigurationPlatform?
)
