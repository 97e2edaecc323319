/*
 * Exception with a fixed message demanding that an analytics version be specified.
 */
package com.drabeza.blockbuilder.analytics.errors

class MissingAnalyticsVersionConfigurationException: Exception("You MUST specify an analytics version")
