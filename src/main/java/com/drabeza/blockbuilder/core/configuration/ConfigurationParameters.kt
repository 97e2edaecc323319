package com.drabeza.blockbuilder.core.configuration

/**
 * Object to pass parameters of which configuration file will
 * be used on configuration processing and retrieve
 */
class ConfigurationParameters(
    val embeddedJsonConfiguration: Int,
    val remoteJsonUrl: String
)
