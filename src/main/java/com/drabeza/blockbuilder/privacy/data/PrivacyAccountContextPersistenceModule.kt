package com.drabeza.blockbuilder.privacy.data

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.persistence.base.BasePersistenceModule
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement

import io.reactivex.Completable

/**
 * Persistence module implementation using Kiwi accountContext which keeps data backend side.
 *
 * @param accountManagement Kiwi interface to manage accounts
 * @param authModule Auth interface to get info about logged status
 */
class PrivacyAccountContextPersistenceModule(
    private val accountManagement: RxKiwiAccountManagement,
    private val authModule: AuthModule
) : BasePersistenceModule() {
    /**
     * Holds the whole account context; this module reads and writes only the entry under its own
     * key.
     */
    private var accountContext = mutableMapOf<String, MutableMap<String, String>>()

    private fun createPersistenceAccountContextMap() {
        accountContext[ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY] = mutableMapOf()
        updateAccountContext()
    }

    private fun getPersistenceAccountContextMap(): MutableMap<String, String> {
        assertInitialization()
        assertUserIsLoggedIn()
        // The entry for this module is created lazily and pushed to the account context right
        // away.
        if (!accountContext.containsKey(ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY)) {
            createPersistenceAccountContextMap()
        }

        // Non-null here because the branch above creates the entry when it is missing.
        return accountContext[ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY]!!
    }

    private fun updateAccountContext() {
        // Sends the full account context, not just this module's entry, and blocks until it is
        // done.
        accountManagement.updateAccountContext(accountContext).blockingGet()
    }

    private fun assertUserIsLoggedIn() {
        // Blocks the calling thread; every read or write throws UserNotLoggedException when no
        // user is logged in.
        if (authModule.isUserNotLogged().blockingGet()) {
            throw UserNotLoggedException()
        }
    }

    override fun initialize(): Completable {
        if (isInitialized.get()) {
            return Completable.complete()
        }

        // Profile context comes from the backend first, then the local copy; if both fail it
        // fails without marking the module initialized, so no read or write runs on an empty
        // context and a later call retries.
        return accountManagement.fetchAccountProfile()
            .onErrorResumeNext { accountManagement.retrieveLocalAccountProfile() }
            .map { it.context }
            .doOnSuccess {
                // Marked initialized before the context is stored; a second initialize call then
                // completes at once without fetching again.
                isInitialized.set(true)
                accountContext = it
            }
            .toCompletable()
    }

    override fun keyExists(key: String): Boolean {
        return getPersistenceAccountContextMap().containsKey(key)
    }

    override fun setValue(key: String, value: String) {
        getPersistenceAccountContextMap()[key] = value
        updateAccountContext()
    }

    override fun setValue(key: String, value: Int) {
        setValue(key, value.toString())
    }

    override fun setValue(key: String, value: Boolean) {
        setValue(key, value.toString())
    }

    override fun getStringValue(key: String, defaultValue: String?): String? {
        return getPersistenceAccountContextMap()[key] ?: defaultValue
    }

    override fun getIntValue(key: String, defaultValue: Int?): Int? {
        // A stored value that is not a valid integer throws NumberFormatException instead of
        // returning the default.
        return getStringValue(key)?.toInt() ?: defaultValue
    }

    override fun getBooleanValue(key: String, defaultValue: Boolean?): Boolean? {
        // Any stored text other than "true" (ignoring case) reads as false, never as the default.
        return getStringValue(key)?.toBoolean() ?: defaultValue
    }

    override fun setValuesFromMap(dataFromOtherPersistenceMap: Map<String, String?>) {
        dataFromOtherPersistenceMap.forEach {
            // Null values are skipped, so keys already stored keep their old value.
            if (it.value != null) {
                getPersistenceAccountContextMap()[it.key] = it.value!!
            }
        }
        updateAccountContext()
    }

    override fun clear() {
        getPersistenceAccountContextMap().clear()
        updateAccountContext()
    }

    override fun getAllValues(): Map<String, String?> {
        return getPersistenceAccountContextMap().toMap()
    }

    /**
     * Exception to be thrown when update Account Context and User is not logged in.
     */
    class UserNotLoggedException : Throwable("To use Account context the user needs to be logged in.")

    internal companion object {
        private const val ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY: String = "privacyModuleDomain"
    }
}
