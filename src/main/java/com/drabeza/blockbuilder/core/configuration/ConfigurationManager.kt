package com.drabeza.blockbuilder.core.configuration

import kotlin.reflect.KClass

/**
 * Configuration manager abstract implementation to load all
 * JSON configurations from backend or other method
 */
interface ConfigurationManager {

  /**
   * Get the defined configuration received for the desired module
   *
   * @param moduleConfigKey the key used in the configuration JSON layout
   * @param moduleConfigClass the desired data class configuration
   */
  fun <T : Any> getModuleConfig(
    moduleConfigKey: String,
    moduleConfigClass: KClass<T>
  ): T
}
