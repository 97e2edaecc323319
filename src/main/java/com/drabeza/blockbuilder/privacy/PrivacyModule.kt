package com.drabeza.blockbuilder.privacy

import com.drabeza.blockbuilder.privacy.domain.entities.UserPersonalData

import k.b.b
import k.b.n_2

/**
 * Consent state and the terms of use and privacy policy references the privacy block exposes.
 */
interface PrivacyModule {

    val termsOfUseVersion: Int

    val privacyPolicyVersion: Int

    val termsOfUseUrl: String

    val privacyPolicyUrl: String

    val isConsentUpToDate: Boolean

    fun isFirstTimeConsent(): n_2<Boolean>

    fun hasTermsOfUseConsent(): n_2<Boolean>

    fun hasPrivacyPolicyConsent(): n_2<Boolean>

    fun saveTermsOfUseConsent(version: String): b

    fun savePrivacyPolicyConsent(version: String): b

    fun fetchUserPersonalData(): n_2<UserPersonalData>

    fun migratePrivacySettingsToAccountContext(): b

    companion object {

        /**
         * Name under which the shared account-context persistence module is registered in the
         * dependency pool.
         */
        const val PRIVACY_ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME = "PRIVACY_ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME"
    }
}
