package com.drabeza.blockbuilder.persistence

import io.reactivex.Completable
import kotlin.reflect.KClass

/**
 * Key-value storage contract; callers should initialize before reading or writing, or rely on
 * implementations that do it lazily.
 */
interface PersistenceModule {
  /**
   * Initializes the persistence module if needed.
   *
   * @return Completable stating if the initialization was successful.
   */
  fun initialize(): Completable

  /**
   * Answers whether the persistence module has initialized or not.
   */
  fun isModuleInitialized(): Boolean

  /**
   * Migrates the data from one data source to another.
   * @param otherPersistence a different persistence module
   */
  fun migrate(otherPersistence: PersistenceModule) {
    // Copies entries over this module's own, so matching keys take the other module's values; keys
    // only present here stay unless setValuesFromMap clears them.
    setValuesFromMap(otherPersistence.getAllValues())
  }

  /**
   * Returns every stored entry.
   * @return a map of key-value objects.
   */
  fun getAllValues(): Map<String, String?>

  /**
   * Bulk counterpart of getAllValues, used by migrate to write every copied entry.
   */
  fun setValuesFromMap(map: Map<String, String?>)

  /**
   * Answers whether the given key is recorded or not.
   * @param key the key to be tested.
   * @return _True_ if the key exists. _False_ in the opposite case.
   */
  fun keyExists(key: String): Boolean

  /**
   * Simple method to receive data as a String.
   * @param key the key to be searched
   * @param defaultValue default value to return if nothing is found
   * @return the value related to the given key or a _null_ if it is not present.
   */
  fun getStringValue(key: String, defaultValue: String? = null): String?

  /**
   * Simple method to receive data as an Int.
   * @param key the key to be searched
   * @param defaultValue default value to return if nothing is found
   * @return the value related to the given key or a _null_ if it is not present.
   */
  fun getIntValue(key: String, defaultValue: Int? = null): Int?

  /**
   * Simple method to receive data as a Boolean.
   * @param key the key to be searched
   * @param defaultValue default value to return if nothing is found
   * @return the value related to the given key or a _null_ if it is not present.
   */
  fun getBooleanValue(key: String, defaultValue: Boolean? = null): Boolean?

  /**
   * Generic method to be used to receive JSON data and convert it to a specific form with GSON.
   * @param key the key which will be searched.
   * @param clazz a reference to the class to be converted.
   * @return a model of the expected class
   */
  fun <T : BasePersistenceModel> getValue(key: String, clazz: KClass<T>): T?

  /**
   * Generic method to be used to store data. If the value does not already exist, it is added.
   * If it does, the previous value is replaced with this.
   * @param key the key to be searched.
   * @param value the String to be stored for the key
   */
  fun setValue(key: String, value: String)

  /**
   * Specific method to be used to store Int values inside the repository. If the value does not
   * already exist, it is added. If it does, the previous value is replaced with this.
   * @param key the key which will be searched
   * @param value the value to be stored for the key
   */
  fun setValue(key: String, value: Int)

  /**
   * Generic method to be used to store any kind of object that implements the
   * [BasePersistenceModel] interface.
   * @param key the key to be searched
   * @param value the value to be stored in the repository.
   */
  fun <T : BasePersistenceModel> setValue(key: String, value: T)

  /**
   * Specific method to be used to store Boolean values inside the repository. If the value does
   * not already exist, it is added. If it does, the previous value is replaced with this.
   * @param key the key which will be searched
   * @param value the value to be stored for the key
   */
  fun setValue(key: String, value: Boolean)

  /**
   * Clears the persistence module.
   */
  fun clear()
}
