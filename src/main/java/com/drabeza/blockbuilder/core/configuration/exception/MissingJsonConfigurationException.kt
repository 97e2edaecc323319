package com.drabeza.blockbuilder.core.configuration.exception

/**
 * Thrown when the configuration JSON holds no usable entry for the module key.
 */
class MissingJsonConfigurationException(moduleConfigKey: String) :
    Exception("Missing JSON configuration for the key \"$moduleConfigKey\"")
