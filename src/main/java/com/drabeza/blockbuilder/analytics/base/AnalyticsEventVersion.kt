/*
 * Event versions, each carrying a readable name that toString output shows.
 */
package com.drabeza.blockbuilder.analytics.base

enum class AnalyticsEventVersion(val readableName: String) { V1("1.0"), V2("2.0") }
