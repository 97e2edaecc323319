/*
 * Contract for a store that holds one configuration JSON string, typed BasePersistenceModel
 * entries by key, and raw JSON strings by key.
 */
package com.drabeza.blockbuilder.core.cache

import kotlin.reflect.KClass

interface CacheModule {
  val configurationJson: String
  fun persistConfigurationJson(json: String)

  /**
   * The result is nullable, so callers must handle an absent entry.
   */
  fun <T : BasePersistenceModel> read(
    key: String,
    clazz: KClass<T>
  ): T?

  fun <T : BasePersistenceModel> save(
    key: String,
    model: T?
  )

  fun clear(key: String)

  // Generic Json Persistence

  fun persistGeneralJson(
    key: String,
    json: String
  )

  fun getGeneralJson(key: String): String?
}
