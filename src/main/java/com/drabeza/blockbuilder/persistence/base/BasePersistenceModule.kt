/*
 * Supplies shared behavior for persistence modules: an initialization flag, a guard that
 * initializes on demand, and Gson conversion of model objects. Models are stored as JSON strings
 * through the subclass's own string getter and setter.
 */
package com.drabeza.blockbuilder.persistence.base

import com.google.gson.Gson
import com.drabeza.blockbuilder.persistence.BasePersistenceModel
import com.drabeza.blockbuilder.persistence.PersistenceModule
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass

/**
 * Base class for persistence modules.
 */
abstract class BasePersistenceModule : PersistenceModule {
  companion object {
    @Suppress("SpellCheckingInspection")
    private const val EMPTY_JSON = "{}"
  }

  class PersistenceModuleIsNotReadyException : Throwable(
      "This persistence module is not ready for use yet. Please execute the initialize method before using it."
  )

  protected val isInitialized = AtomicBoolean(false)

  private val gson by lazy { Gson() }

  /**
   * While the flag is false, this blocks the caller until initialize completes. Any error from
   * initialize becomes PersistenceModuleIsNotReadyException.
   */
  protected fun assertInitialization() {
    // blockingGet() yields the initialization error, or null on success
    if (!isInitialized.get() && initialize().blockingGet() != null)
      throw PersistenceModuleIsNotReadyException()
  }

  override fun <T : BasePersistenceModel> getValue(key: String, clazz: KClass<T>): T? {
    // A missing key yields null without calling Gson.
    return getStringValue(key)?.let {
      gson.fromJson(it, clazz.java)
    }
  }

  override fun isModuleInitialized() = isInitialized.get()

  override fun migrate(otherPersistence: PersistenceModule) {
    super.migrate(otherPersistence)
  }

  override fun <T : BasePersistenceModel> setValue(key: String, value: T) {
    gson.toJson(value).let {
      setValue(key, it)
    }
  }
}
