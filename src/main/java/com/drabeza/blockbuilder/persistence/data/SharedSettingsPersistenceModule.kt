/*
 * Persists string key-value data in the user's shared settings under the "default" namespace.
 * initialize() must complete before any other method, since each one runs assertInitialization()
 * and the settings object is only assigned on a successful load. Every write changes the in-memory
 * settings and then calls saveInBackground() on the whole object.
 */
package com.drabeza.blockbuilder.persistence.data

import com.drabeza.blockbuilder.persistence.base.BasePersistenceModule
import com.drabeza.blockbuilder.rxkiwi.RxKiwiUserManagement
import com.drabeza.kiwi.sdk.api.model.SharedSettings
import io.reactivex.Completable

internal class SharedSettingsPersistenceModule(private val userManagement: RxKiwiUserManagement) : BasePersistenceModule() {
    private lateinit var sharedSettings: SharedSettings

    private fun saveSettings() {
        assertInitialization()
        sharedSettings.saveInBackground()
    }

    override fun initialize(): Completable {
        if (isInitialized.get()) {
            return Completable.complete()
        }

        return userManagement
            .fetchSharedSettings(DEFAULT_NAMESPACE)
            .onErrorResumeNext { userManagement.retrieveLocalSharedSettings(DEFAULT_NAMESPACE) }
            .doOnSuccess {
                isInitialized.set(true)
                sharedSettings = it
            }
            .toCompletable()
    }

    override fun keyExists(key: String): Boolean {
        assertInitialization()

        return sharedSettings.containsKey(key)
    }

    override fun getStringValue(key: String, defaultValue: String?): String? {
        assertInitialization()

        // Values are cast to String?, so a stored value of another type throws ClassCastException
        // rather than returning the default.
        return sharedSettings[key] as String? ?: defaultValue
    }

    override fun getIntValue(key: String, defaultValue: Int?): Int? {
        assertInitialization()

        // toIntOrNull() turns non-numeric text into null, so "abc" with default 3 returns 3.
        return (sharedSettings[key] as String?)?.toIntOrNull() ?: defaultValue
    }

    override fun getBooleanValue(key: String, defaultBool: Boolean?): Boolean? {
        assertInitialization()

        return (sharedSettings[key] as String?)?.toBoolean() ?: defaultBool
    }

    override fun setValue(key: String, value: String) {
        assertInitialization()

        sharedSettings[key] = value
        saveSettings()
    }

    override fun setValuesFromMap(dataFromOtherPersistenceMap: Map<String, String?>) {
        assertInitialization()

        // Null values are skipped rather than removing keys, and the settings are saved once after
        // all entries are copied.
        dataFromOtherPersistenceMap.forEach { (key, value) -> value?.let { sharedSettings[key] = it } }
        saveSettings()
    }

    override fun getAllValues(): Map<String, String> {
        assertInitialization()

        return sharedSettings.toMap()
    }

    override fun setValue(key: String, newValue: Int) {
        assertInitialization()

        setValue(key, newValue.toString())
    }

    override fun setValue(key: String, newValue: Boolean) {
        assertInitialization()

        setValue(key, newValue.toString())
    }

    override fun clear() {
        assertInitialization()

        sharedSettings.clear()
        saveSettings()
    }

    companion object {
        private const val DEFAULT_NAMESPACE = "default"
    }
}
