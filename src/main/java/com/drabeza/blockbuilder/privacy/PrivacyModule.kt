/*
 * Defines the privacy consent contract. Versions and URLs are read synchronously. Consent checks
 * return Single and consent saves return Completable. It also covers fetching the user's personal
 * data and moving privacy settings into the account context.
 */
package com.drabeza.blockbuilder.privacy

import com.drabeza.blockbuilder.privacy.domain.entities.UserPersonalData

import io.reactivex.Completable
import io.reactivex.Single

interface PrivacyModule {

    fun getTermsOfUseVersion(): Int

    fun getPrivacyPolicyVersion(): Int

    fun getTermsOfUseUrl(): String

    fun getPrivacyPolicyUrl(): String

    fun isConsentUpToDate(): Boolean

    fun isFirstTimeConsent(): Single<Boolean>

    fun hasTermsOfUseConsent(): Single<Boolean>

    fun hasPrivacyPolicyConsent(): Single<Boolean>

    fun saveTermsOfUseConsent(version: String): Completable

    fun savePrivacyPolicyConsent(version: String): Completable

    fun fetchUserPersonalData(): Single<UserPersonalData>

    fun migratePrivacySettingsToAccountContext(): Completable

    companion object {

        /**
         * Name under which the account-context persistence module is registered in the dependency
         * pool.
         */
        const val PRIVACY_ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME = "PRIVACY_ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME"
    }
}
