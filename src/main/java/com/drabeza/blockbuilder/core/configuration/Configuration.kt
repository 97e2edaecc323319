package com.drabeza.blockbuilder.core.configuration

import com.google.gson.JsonObject

/**
 * Data Class to easily store the configuration received
 * throughout the app
 */
data class Configuration(
    val componentsConfiguration: JsonObject
)
