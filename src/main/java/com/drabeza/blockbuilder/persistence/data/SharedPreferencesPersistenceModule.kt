/*
 * Stores string key-value pairs in a private SharedPreferences file, with Int and Boolean values
 * written and read as their text form. Initialization only sets the flag, and it runs implicitly
 * the first time any method touches the preferences.
 */
package com.drabeza.blockbuilder.persistence.data

import android.content.Context
import android.content.SharedPreferences
import com.drabeza.blockbuilder.persistence.base.BasePersistenceModule
import io.reactivex.Completable

/**
 * A persistence implementation using android's SharedPreferences.
 *
 * There is no asynchronous work: this implementation provides a way to synchronously get and set data
 * in a persistent storage.
 */
internal class SharedPreferencesPersistenceModule(context: Context) : BasePersistenceModule() {

    /**
     * First access runs initialize() on the calling thread before opening the file, so callers
     * need not initialize explicitly.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        initialize().blockingGet()
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    override fun initialize(): Completable {
        if (isInitialized.get()) {
            return Completable.complete()
        }

        return Completable.complete()
            .doOnComplete { isInitialized.set(true) }
    }

    override fun setValue(key: String, value: String) =
        sharedPreferences.edit().putString(key, value).apply()

    override fun keyExists(key: String): Boolean = sharedPreferences.contains(key)

    override fun getStringValue(key: String, defaultValue: String?): String? =
        sharedPreferences.getString(key, defaultValue)

    override fun setValue(key: String, newValue: Int) = setValue(key, newValue.toString())

    override fun getIntValue(key: String, defaultValue: Int?): Int? =
        getStringValue(key, defaultValue?.toString())?.toInt() ?: defaultValue

    override fun setValue(key: String, newValue: Boolean) = setValue(key, newValue.toString())

    override fun getBooleanValue(key: String, defaultBool: Boolean?): Boolean? =
        getStringValue(key, defaultBool?.toString())?.toBoolean() ?: defaultBool

    override fun setValuesFromMap(dataFromOtherPersistenceMap: Map<String, String?>) {
        // All non-null entries go into one editor and are committed by a single apply(); null
        // values leave existing keys untouched.
        sharedPreferences.edit().apply {
            dataFromOtherPersistenceMap.forEach { (key, value) ->
                value?.let { putString(key, it) }
            }
        }.apply()
    }

    override fun clear() {
        sharedPreferences.edit().apply {
            sharedPreferences.all.keys.forEach { remove(it) }
        }.apply()
    }

    override fun getAllValues() =
        sharedPreferences.all.mapValues { value -> value.value?.toString() }

    private companion object {
        private const val FILE_NAME = "sdk_core_preferences"
    }
}
