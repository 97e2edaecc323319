/*
 * Records which versions of the terms of use and privacy policy the user has accepted, and gathers
 * device and account details into a personal-data report. Consent is kept as one
 * UserPrivacyConsent under the "privacy" key. getModule chooses where it lives on every call: the
 * shared-settings store while logged out, the account-context store while logged in. After login,
 * migratePrivacySettingsToAccountContext carries consents given while logged out into the account
 * store. Current versions and URLs are read from PrivacyConfigurationManager on each call, so
 * raising a version makes earlier consents stop counting.
 */
package com.drabeza.blockbuilder.privacy

import android.util.Log
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.domain.entities.AuthCredentialInfo
import com.drabeza.blockbuilder.persistence.PersistenceModule
import com.drabeza.blockbuilder.privacy.configuration.PrivacyConfigurationManager
import com.drabeza.blockbuilder.privacy.domain.entities.AccountInformation
import com.drabeza.blockbuilder.privacy.domain.entities.PlatformConsents
import com.drabeza.blockbuilder.privacy.domain.entities.PrivacyPolicyConsent
import com.drabeza.blockbuilder.privacy.domain.entities.TermsConsent
import com.drabeza.blockbuilder.privacy.domain.entities.UserPersonalData
import com.drabeza.blockbuilder.privacy.domain.entities.UserPrivacyConsent
import com.drabeza.blockbuilder.rxkiwi.RxKiwiServices
import com.drabeza.blockbuilder.rxkiwi.RxKiwiUserManagement
import com.drabeza.kiwi.sdk.api.model.UserInfo
import io.reactivex.Completable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements PrivacyModule over two persistence stores holding the same record shape. The store
 * used depends on the login state at call time, so a consent saved while logged out is not seen
 * after login until migration copies it.
 */
class PrivacyModuleImpl(
    private val sharedSettingsPersistenceModule: PersistenceModule,
    private val privacyAccountContextPersistenceModule: PersistenceModule,
    private val authModule: AuthModule,
    private val privacyConfigurationManager: PrivacyConfigurationManager,
    private val rxKiwiUserManagement: RxKiwiUserManagement,
    private val rxKiwiServices: RxKiwiServices
) : PrivacyModule {

    override fun getTermsOfUseVersion(): Int {
        return privacyConfigurationManager.termsOfUseConfig.version
    }

    override fun getPrivacyPolicyVersion(): Int {
        return privacyConfigurationManager.privacyPolicyConfig.version
    }

    override fun getTermsOfUseUrl(): String {
        return privacyConfigurationManager.termsOfUseConfig.url
    }

    override fun getPrivacyPolicyUrl(): String {
        return privacyConfigurationManager.privacyPolicyConfig.url
    }

    /**
     * Checks if the user has consented to the current version of the privacy policy
     */
    override fun hasPrivacyPolicyConsent(): Single<Boolean> {
        // The stored record and configured version are read on subscription, not when the Single
        // is built. Consent counts only if some entry's version equals the configured one: stored
        // versions 1 and 2 with the config at 3 gives false. A missing record, android block or
        // list also gives false.
        return Single.create<Boolean> { emitter ->
            val privacyConfig = getModule().getValue(ROOT_OBJECT, UserPrivacyConsent::class)

            if (privacyConfig != null) {
                val hasPolicyConsent = privacyConfig.android?.consented_policies?.any { policy ->
                    privacyConfigurationManager.privacyPolicyConfig.version == policy.version
                } ?: false
                emitter.onSuccess(hasPolicyConsent)
            } else {
                emitter.onSuccess(false)
            }
        }
    }

    /**
     * Checks if the user has consented to the current version of the terms of use
     */
    override fun hasTermsOfUseConsent(): Single<Boolean> {
        // Works like the policy check, but against consented_terms and the terms-of-use version. A
        // missing record, android block or list yields false.
        return Single.create<Boolean> { emitter ->
            val privacyConfig = getModule().getValue(ROOT_OBJECT, UserPrivacyConsent::class)

            if (privacyConfig != null) {
                val hasTermsConsent = privacyConfig.android?.consented_terms?.any { term ->
                    privacyConfigurationManager.termsOfUseConfig.version == term.version
                } ?: false
                emitter.onSuccess(hasTermsConsent)
            } else {
                emitter.onSuccess(false)
            }
        }
    }

    /** If [true], both the current privacy policy and terms of use have been consented to. */
    override fun isConsentUpToDate(): Boolean {
        // Blocks the calling thread on both checks. Because && short-circuits, the terms check
        // never runs when the policy check is false.
        return hasPrivacyPolicyConsent().blockingGet() && hasTermsOfUseConsent().blockingGet()
    }

    override fun isFirstTimeConsent(): Single<Boolean> {
        // True only when no record exists in the store chosen for the current login state. A user
        // who consented while logged out is therefore first-time after login until migration runs.
        return Single.create<Boolean> { emitter ->
            val privacyConfig = getModule().getValue(ROOT_OBJECT, UserPrivacyConsent::class)
            emitter.onSuccess(privacyConfig == null)
        }
    }

    /**
     * Merges consents from the shared store into the account store. It does nothing unless the
     * user is logged in and a shared record exists, and it completes either way. The shared record
     * is left in place.
     */
    override fun migratePrivacySettingsToAccountContext(): Completable {
        return Completable.create { emitter ->
            val localPrivacySettings = sharedSettingsPersistenceModule.getValue(
                ROOT_OBJECT,
                UserPrivacyConsent::class
            )
            val authModuleState = authModule.isUserLogged().blockingGet()

            if (authModuleState && localPrivacySettings != null) {
                val accountPrivacyConsent = privacyAccountContextPersistenceModule.getValue(
                    ROOT_OBJECT,
                    UserPrivacyConsent::class
                )

                // With no account record, the shared record is copied whole. If it has account
                // information, that is first stamped with the key of the logged-in profile's first
                // credential.
                if (accountPrivacyConsent == null) {
                    localPrivacySettings.account_information?.apply {
                        credential_key = getCredentialKey()
                    }
                    privacyAccountContextPersistenceModule.setValue(ROOT_OBJECT, localPrivacySettings)
                } else {
                    // Collects local entries whose version has no match in the account list. If
                    // the account record lacks an android block or list, none() gives null and the
                    // `?: false` drops every local entry. Example: local policy versions 1 and 2
                    // against account version 2 gives mismatched [1].
                    val mismatchedConsentedPolicies = localPrivacySettings.android?.consented_policies
                        ?.filter { localElement ->
                            accountPrivacyConsent.android?.consented_policies?.none { accountElement ->
                                localElement.version == accountElement.version
                            } ?: false
                        } ?: emptyList()

                    val mismatchedConsentedTerms = localPrivacySettings.android?.consented_terms
                        ?.filter { localElement ->
                            accountPrivacyConsent.android?.consented_terms?.none { accountElement ->
                                localElement.version == accountElement.version
                            } ?: false
                        } ?: emptyList()

                    accountPrivacyConsent?.android?.consented_policies?.addAll(
                        mismatchedConsentedPolicies
                    )
                    // Keeps the merged list in ascending version order. Continuing the example,
                    // [2] plus [1] becomes [2, 1], which is sorted to [1, 2].
                    accountPrivacyConsent?.android?.consented_policies?.let {
                        if (it.size > 1)
                            it.sortBy { policy -> policy.version }
                    }
                    accountPrivacyConsent?.android?.consented_terms?.addAll(
                        mismatchedConsentedTerms
                    )
                    accountPrivacyConsent?.android?.consented_terms?.let {
                        if (it.size > 1)
                            it.sortBy { term -> term.version }
                    }

                    // The account record is written back even when nothing was added.
                    privacyAccountContextPersistenceModule.setValue(
                        ROOT_OBJECT,
                        accountPrivacyConsent
                    )
                }
            }

            emitter.onComplete()
        }
    }

    override fun savePrivacyPolicyConsent(appVersion: String): Completable {
        // When nothing is stored, a new record is built from fresh AccountInformation and
        // PlatformConsents. A consent for the current policy version is appended only if that
        // version is absent, so repeated calls leave one entry per version. The record is saved
        // either way, and nothing is appended if it lacks an android block or list.
        return Completable.create { emitter ->
            val privacyConfig = getModule().getValue(
                ROOT_OBJECT,
                UserPrivacyConsent::class
            ) ?: UserPrivacyConsent(AccountInformation(), null, PlatformConsents())

            val policyVersionExists = privacyConfig.android?.consented_policies?.any { policy ->
                privacyConfigurationManager.privacyPolicyConfig.version == policy.version
            } ?: false

            if (!policyVersionExists) {
                val newPolicyConsent = PrivacyPolicyConsent(
                    version = privacyConfigurationManager.privacyPolicyConfig.version,
                    consent_date = getDateInIso8601Format(),
                    app_version = appVersion
                )

                privacyConfig.android?.consented_policies?.add(newPolicyConsent)
            }

            getModule().setValue(ROOT_OBJECT, privacyConfig)
            emitter.onComplete()
        }
    }

    override fun saveTermsOfUseConsent(appVersion: String): Completable {
        // Mirrors savePrivacyPolicyConsent for the terms of use. It keeps one TermsConsent per
        // version, stamped with the UTC time and the caller's app version, and writes to the store
        // chosen by login state.
        return Completable.create { emitter ->
            val privacyConfig = getModule().getValue(
                ROOT_OBJECT,
                UserPrivacyConsent::class
            ) ?: UserPrivacyConsent(AccountInformation(), null, PlatformConsents())

            val termsVersionExists = privacyConfig.android?.consented_terms?.any { term ->
                privacyConfigurationManager.termsOfUseConfig.version == term.version
            } ?: false

            if (!termsVersionExists) {
                val newTermsConsent = TermsConsent(
                    version = privacyConfigurationManager.termsOfUseConfig.version,
                    consent_date = getDateInIso8601Format(),
                    app_version = appVersion
                )

                privacyConfig.android?.consented_terms?.add(newTermsConsent)
            }

            getModule().setValue(ROOT_OBJECT, privacyConfig)
            emitter.onComplete()
        }
    }

    override fun fetchUserPersonalData(): Single<UserPersonalData> {
        // Fetches user info, then pairs it with the second value from discoverCurrentCountry,
        // which becomes the IP address. An error from either call fails the Single.
        return rxKiwiUserManagement.fetchInformation()
            .flatMap { userInfo ->
                fetchUserIpWithUserInfo(userInfo)
            }
            .map { info ->
                mapInformation(info)
            }
    }

    private fun fetchUserIpWithUserInfo(userInfo: UserInfo): Single<Pair<UserInfo, String>> {
        // Keeps only the second element of the service's pair, alongside the unchanged userInfo.
        return rxKiwiServices.discoverCurrentCountry().map { userInfo to it.second }
    }

    private fun mapInformation(rawInfo: Pair<UserInfo, String>): UserPersonalData {
        val (userInfo, userIp) = rawInfo
        // Blocks inside the map step. Any failure is logged and treated as no credentials, so
        // authMsisdn and facebookId come out null rather than failing the whole report.
        val authCredentialInfo = fetchAuthCredentialInfoOrNull()
        return UserPersonalData(
            advertisingId = userInfo.advertisingId,
            androidId = userInfo.androidId,
            deviceCountry = userInfo.deviceCountry,
            deviceLanguage = userInfo.deviceLanguage,
            deviceManufacturer = userInfo.deviceManufacturer,
            deviceModel = userInfo.deviceModel,
            deviceSystemName = userInfo.deviceSystemName,
            deviceSystemVersion = userInfo.deviceSystemVersion,
            deviceTimezone = userInfo.deviceTimezone,
            ipAddress = userIp,
            authMsisdn = authCredentialInfo?.msisdn?.toString(),
            facebookId = authCredentialInfo?.facebookId,
            billingMsisdn = null
        )
    }

    private fun fetchAuthCredentialInfoOrNull(): AuthCredentialInfo? {
        return try {
            authModule.fetchLoggedUserAuthCredentialInfo().blockingGet()
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "Error fetching logged user auth credential info", e)
            null
        }
    }

    /**
     * Picks the store on each call by blocking on isUserLogged, so the same method can reach
     * different stores before and after login.
     */
    private fun getModule(): PersistenceModule {
        return if (this.authModule.isUserLogged().blockingGet())
            this.privacyAccountContextPersistenceModule
        else
            this.sharedSettingsPersistenceModule
    }

    private fun getCredentialKey(): String {
        // Blocks on the account profile and takes the first credential's key. first() throws
        // NoSuchElementException on an empty list, and inside Completable.create that surfaces as
        // an error from the migration.
        val userLoggedAccountProfile = this.authModule.fetchAccountProfile().blockingGet()
        val actualCredential = userLoggedAccountProfile.credentialsInfo.first()
        return actualCredential.key
    }

    private fun getDateInIso8601Format(): String {
        // A new SimpleDateFormat is made on each call, because that class is not thread-safe and
        // should not be shared across Rx threads. The time is formatted in UTC to the minute, with
        // no seconds.
        val sdf = SimpleDateFormat(ISO_8601_DATE_FORMAT, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(DEFAULT_TIMEZONE)
        }

        return sdf.format(Date())
    }

    companion object {
        /**
         * Key under which the whole consent record is stored in both persistence modules.
         */
        private const val ROOT_OBJECT = "privacy"
        private const val DEFAULT_TIMEZONE = "UTC"
        /**
         * 'T' and 'Z' are quoted literals. The Z is accurate only because the formatter's zone is
         * set to UTC.
         */
        private const val ISO_8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm'Z'"
    }
}
