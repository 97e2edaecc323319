/*
 * Keeps string key-value data inside the logged-in account's profile context and writes each
 * change back through the account-management layer. initialize() loads the context map once. Every
 * other operation goes through getPersistenceAccountContextMap(), which checks initialization and
 * login before returning the inner map held under one fixed key. Each write edits that inner map
 * in place, then pushes the whole outer map with a blocking call, so setters wait on the calling
 * thread.
 */
package com.drabeza.blockbuilder.persistence.data

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.persistence.base.BasePersistenceModule
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import io.reactivex.Completable

internal class AccountContextPersistenceModule(
    private val accountManagement: RxKiwiAccountManagement,
    private val authModule: AuthModule
) : BasePersistenceModule() {
    private var accountContext: MutableMap<String, MutableMap<String, String>> = mutableMapOf()

    private fun assertUserIsLoggedIn() {
        // Blocks until the auth check answers; a logged-out user gets UserNotLoggedException
        // instead of any access to the map.
        if (authModule.isUserNotLogged().blockingGet()) {
            throw UserNotLoggedException()
        }
    }

    private fun getPersistenceAccountContextMap(): MutableMap<String, String> {
        assertInitialization()
        assertUserIsLoggedIn()

        // The inner map is created on first use and pushed at once, so the stored context gains
        // the key before any value is set.
        if (!accountContext.containsKey(ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY)) {
            createPersistenceAccountContextMap()
        }
        return accountContext[ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY]!!
    }

    private fun createPersistenceAccountContextMap() {
        accountContext[ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY] = mutableMapOf()
        updateAccountContext()
    }

    private fun updateAccountContext() {
        accountManagement.updateAccountContext(accountContext).blockingGet()
    }

    override fun initialize(): Completable {
        if (isInitialized.get()) {
            return Completable.complete()
        }

        // A failed remote fetch tries the local profile, and any error left after that becomes an
        // empty map, so the module is marked initialized even when nothing could be loaded.
        return accountManagement
            .fetchAccountProfile()
            .onErrorResumeNext { accountManagement.retrieveLocalAccountProfile() }
            .map { it.context }
            .onErrorReturn { mutableMapOf() }
            .doOnSuccess {
                isInitialized.set(true)
                accountContext = it
            }
            .toCompletable()
    }

    override fun keyExists(key: String) = getPersistenceAccountContextMap().containsKey(key)

    override fun getStringValue(key: String, defaultValue: String?): String? {
        return getPersistenceAccountContextMap()[key] ?: defaultValue
    }

    override fun getIntValue(key: String, defaultValue: Int?): Int? {
        // The default only covers a missing key; stored text that is not an integer, such as
        // "abc", makes toInt() throw NumberFormatException.
        return getStringValue(key)?.toInt() ?: defaultValue
    }

    override fun getBooleanValue(key: String, defaultBool: Boolean?): Boolean? {
        return getStringValue(key)?.toBoolean() ?: defaultBool
    }

    override fun setValue(key: String, value: String) {
        getPersistenceAccountContextMap()[key] = value
        updateAccountContext()
    }

    override fun setValuesFromMap(dataFromOtherPersistenceMap: Map<String, String?>) {
        // Null values are skipped, not removed, and the context is pushed once after the whole map
        // is copied.
        dataFromOtherPersistenceMap.forEach { (key, value) ->
            value?.let { getPersistenceAccountContextMap()[key] = it }
        }
        updateAccountContext()
    }

    override fun getAllValues(): Map<String, String> {
        return getPersistenceAccountContextMap().toMap()
    }

    override fun setValue(key: String, newValue: Int) {
        setValue(key, newValue.toString())
    }

    override fun setValue(key: String, newValue: Boolean) {
        setValue(key, newValue.toString())
    }

    override fun clear() {
        getPersistenceAccountContextMap().clear()
        updateAccountContext()
    }

    class UserNotLoggedException : Throwable("To use Account context the user needs to be logged in.")

    companion object {
        private const val ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY = "profileModuleDomain"
    }
}
