package com.drabeza.blockbuilder.core.configuration

/**
 * Object that encapsulates the analytics configuration
 */
data class AnalyticsConfigurationPlatform(
    val kiwi: Boolean?,
    val facebook: Boolean?,
    val firebase: Boolean?
)
