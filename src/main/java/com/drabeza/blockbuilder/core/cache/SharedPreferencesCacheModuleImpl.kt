/*
 * Every value lives as a string in one private preferences file: the configuration JSON under its
 * own key, and other models as Gson JSON under the caller's keys. Writes use apply, so reads see
 * them at once while the disk write is queued.
 */
package com.drabeza.blockbuilder.core.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * CacheModule kept in the app's private SharedPreferences; models are stored as JSON.
 */
class SharedPreferencesCacheModuleImpl(context: Context) : CacheModule {

  private val sharedPreferences: SharedPreferences =
      context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

  private val gson by lazy { Gson() }

  override val configurationJson: String
    get() = sharedPreferences.getString(CONFIGURATION_JSON_KEY, "") ?: ""

  override fun persistConfigurationJson(json: String) {
    sharedPreferences.edit().putString(CONFIGURATION_JSON_KEY, json).apply()
  }

  /**
   * An absent key gives null without parsing; otherwise the stored JSON is parsed into the given
   * class.
   */
  override fun <T : BasePersistenceModel> read(key: String, clazz: KClass<T>): T? =
      getGeneralJson(key)?.let { gson.fromJson(it, clazz.java) }

  override fun <T : BasePersistenceModel> save(key: String, model: T?) {
    // Saving null removes the key, so a later read returns null.
    if (model == null) clear(key) else persistGeneralJson(key, gson.toJson(model))
  }

  override fun clear(key: String) {
    sharedPreferences.edit().remove(key).apply()
  }

  override fun persistGeneralJson(key: String, json: String) {
    sharedPreferences.edit().putString(key, json).apply()
  }

  override fun getGeneralJson(key: String): String? = sharedPreferences.getString(key, null)

  private companion object {
    private const val FILE_NAME = "block_builder_cache"
    private const val CONFIGURATION_JSON_KEY = "CONFIGURATION_JSON"
  }
}
