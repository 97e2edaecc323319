package com.drabeza.blockbuilder.core.configuration

import com.google.gson.Gson
import com.drabeza.blockbuilder.core.configuration.exception.MissingJsonConfigurationException
import com.drabeza.blockbuilder.core.configuration.repository.ConfigurationRepository
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.KClass

/**
 * Implementation of Configuration Manager interface
 */
class ConfigurationManagerImpl(configurationRepository: ConfigurationRepository) :
        ConfigurationManager {

  // General Json configuration
  private var configuration: Configuration? = null
  // Initialized flag
  private val initialized: AtomicBoolean = AtomicBoolean(false)
  // Wait for initialization only once
  private val latch = CountDownLatch(1)

  private val gson: Gson by lazy { Gson() }

  /**
   * Subscribes once on construction; only the first emitted configuration releases the latch, and
   * later emissions just replace the stored value.
   */
  init {
    configurationRepository.getConfiguration().subscribe {
      this.configuration = it
      initialized.set(true)
      latch.countDown()
    }
  }

  /**
   * Block the current thread until init is finished
   */
  private fun awaitIfNotInitialized() {
    // The flag skips the blocking await after init; if the repository never emits, callers block
    // forever.
    if (!initialized.get()) {
      latch.await()
    }
  }

  /**
   * Internal generic function to retrieve JSON configuration by module
   */
  @Suppress("TooGenericExceptionCaught")
  private fun <T : Any> internalGetModuleConfig(
    moduleConfigKey: String,
    moduleConfigClass: KClass<T>
  ): T? {
    // A missing key or absent configuration yields null here, which ends in
    // MissingJsonConfigurationException.
    val jsonElement = try {
      // search for a Json element with the same key JSON tag
      this.configuration?.componentsConfiguration?.get(
          moduleConfigKey
      )
    } catch (e: Exception) {
      // The message interpolates the class, not the key.
      BlockBuilderLogger.e(
          message = "Could not load module config of key ${moduleConfigClass}",
          throwable = e
      )
      null
    }

    // parse it
    return try {
      // Gson returns null for a null element, and any parse failure also becomes null, so both
      // surface as the missing-configuration exception.
      gson.fromJson(jsonElement, moduleConfigClass.java)
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Default public method to retrieve module configuration by class
   *
   * [moduleConfigKey] is the key in the JSON that is related to
   * the [moduleConfigClass] class model, viceversa
   */
  override fun <T : Any> getModuleConfig(
    moduleConfigKey: String,
    moduleConfigClass: KClass<T>
  ): T =
      // Wait for initialization
      awaitIfNotInitialized().let {
        // retrieve json configuration and parse using gson if present
        internalGetModuleConfig(
            moduleConfigKey, moduleConfigClass
        ) ?: // else throw error
        throw MissingJsonConfigurationException(moduleConfigKey)
      }
}
