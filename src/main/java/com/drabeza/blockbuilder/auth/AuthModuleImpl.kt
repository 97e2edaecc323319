/*
 * Implements AuthModule on top of the Kiwi account, authentication and user managers, with
 * configuration flags and Firebase user properties. Available platforms come from configuration.
 * The logged-in platform and credential info are assembled from local Kiwi data, and any failure
 * is mapped to a not-logged-in result. Logout first checks for an auth token, then runs a Facebook
 * plus Kiwi logout or a Kiwi-only logout, maps the status to errors, and on success clears the
 * cached profile and drops the account context from the dependency pool.
 */
package com.drabeza.blockbuilder.auth

import com.drabeza.blockbuilder.auth.AuthModule.LogoutError
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManager
import com.drabeza.blockbuilder.auth.domain.entities.AuthCredentialInfo
import com.drabeza.blockbuilder.auth.domain.entities.AuthPlatform
import com.drabeza.blockbuilder.auth.domain.entities.InternalAuthPlatform
import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyExecutor
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiUserManagement
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function5

class AuthModuleImpl internal constructor(
    private val kiwiAuthenticationManagement: RxKiwiAuthenticationManagement,
    private val kiwiAccountManagement: RxKiwiAccountManagement,
    private val kiwiUserManagement: RxKiwiUserManagement,
    private val authConfigurationManager: AuthConfigurationManager,
    private val firebasePropertyManager: BlockBuilderFirebasePropertyManager,
    firebasePropertyExecutor: BlockBuilderFirebasePropertyExecutor,
    override val msisdnPinAuth: AuthModule.MsisdnPinAuth,
    override val facebookAuth: AuthModule.FacebookAuth
) : AuthModule {

    /**
     * In-memory profile cache: set when fetchAccountProfile succeeds and cleared when it fails or
     * after a SUCCESS logout. While it is non-null, fetchAccountProfile returns it without calling
     * Kiwi.
     */
    private var accountProfile: AccountProfile? = null

    /**
     * Computed from configuration on first access only, so later configuration changes are not
     * reflected.
     */
    override val availableAuthPlatforms: Set<InternalAuthPlatform> by lazy { createAvailableAuthPlatforms() }

    /**
     * Read once at construction, not on each access.
     */
    override val disableMsisdnPinAuthOutsideBrazil: Boolean =
        authConfigurationManager.disableMsisdnPinAuthOutsideBrazil

    /**
     * The work is submitted to the executor, so the constructor itself does not wait; the
     * blockingGet below blocks only the executor's thread.
     */
    init {
        // Pushes the stored user credentials to the firebase properties on creation.
        firebasePropertyExecutor.submit {
            fetchLoggedUserAuthCredentialInfo()
                .blockingGet() // blocks until the credential info is available
                .also { this.updateAuthInfoOnFirebaseProperties(it) }
        }
    }

    /**
     * linkedSetOf keeps insertion order, so Facebook comes before MsisdnPin when both are enabled;
     * with neither flag set the set is empty.
     */
    private fun createAvailableAuthPlatforms(): Set<InternalAuthPlatform> = linkedSetOf<InternalAuthPlatform>()
        .apply {
            if (authConfigurationManager.isFacebookAuthEnabled)
                add(InternalAuthPlatform.Facebook())
            if (authConfigurationManager.isMsisdnPinAuthEnabled)
                add(InternalAuthPlatform.MsisdnPin())
        }

    /**
     * Kiwi logout runs only after the Facebook logout completes. A Facebook failure stops the
     * chain as FacebookLogoutError, and Kiwi failures surface separately as KiwiLogoutError.
     */
    private fun facebookLogout(): Single<LogoutResultStatus> = facebookAuth
        .logout()
        .onErrorResumeNext { Completable.error(LogoutError.FacebookLogoutError(it)) }
        .andThen(kiwiLogout())

    /**
     * If no stored credential matches the platform, first throws inside flatMap, and RxJava turns
     * that into an error signal. For example, MSISDN_PIN signed in with no MSISDN_PIN entry yields
     * AuthPlatform.None in fetchLoggedUserAuthPlatform.
     */
    private fun getCredentialInfoForAuthenticationPlatform(authenticationPlatform: AuthenticationPlatform): Single<AccountCredentialInfo> =
        kiwiAccountManagement
            .retrieveLocalAccountCredentialsInfo()
            .flatMap { credentialInfoSet ->
                Single.just(credentialInfoSet.first { it.authenticationPlatform == authenticationPlatform })
            }

    /**
     * Any failure is rewrapped with the original throwable as its cause.
     */
    private fun kiwiLogout(): Single<LogoutResultStatus> = kiwiAuthenticationManagement
        .logout()
        .onErrorResumeNext { Single.error<LogoutResultStatus>(LogoutError.KiwiLogoutError(it)) }

    /**
     * Any platform other than Facebook (MsisdnPincode, Unknown, None) goes straight to Kiwi
     * logout. Only SUCCESS completes; the profile is cleared and the account context removed only
     * then, because andThen never runs after an error.
     */
    private fun logoutProcess(): Completable = fetchLoggedUserAuthPlatform()
        .flatMap { if (it is AuthPlatform.Facebook) facebookLogout() else kiwiLogout() }
        .flatMapCompletable {
            when (it) {
                LogoutResultStatus.SUCCESS -> Completable.complete()
                LogoutResultStatus.NOT_LOGGED_IN -> Completable.error(LogoutError.UserNotLoggedIn())
                else -> Completable.error(LogoutError.UnknownError())
            }
        }
        .doOnComplete { accountProfile = null }
        .andThen(removeAccountContextFromDependencyPool())

    /**
     * fromAction defers the removal until subscription, so it happens only as the last step of a
     * successful logout.
     */
    private fun removeAccountContextFromDependencyPool(): Completable = Completable
        .fromAction {
            BlockBuilder
                .dependencyPool
                .removeByInstanceName("ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME")
        }

    private fun updateAuthInfoOnFirebaseProperties(info: AuthCredentialInfo) {
        info.run {
            // None and Unknown count as logged out; Facebook and MsisdnPincode count as logged in.
            val isLoggedIn = authPlatform !is AuthPlatform.None && authPlatform !is AuthPlatform.Unknown

            firebasePropertyManager.apply {
                // A null msisdn or account id is sent as an empty string rather than left unset.
                setMsisdnPropertyValue(msisdn?.toString() ?: "")
                setKiwiAccountIdPropertyValue(accountId ?: "")
                setKiwiUserIdPropertyValue(userId)
                setLoggedInPropertyValue(isLoggedIn)
                setKiwiAppInstallIdPropertyValue(appInstallId)
            }
        }
    }

//region - public methods
    override fun fetchAccountProfile(): Single<AccountProfile> = accountProfile?.run { Single.just(this) }
            ?: kiwiAccountManagement
                .fetchAccountProfile()
                .onErrorResumeNext { kiwiAccountManagement.retrieveLocalAccountProfile() }
                .doOnSuccess { accountProfile = it }
                .doOnError { accountProfile = null }

    /**
     * zip waits for all five local reads; an error in any one of them replaces the whole result
     * with the fallback below. The MSISDN key is parsed to Long, so a non-numeric key also ends in
     * the fallback. A platform with no stored credential gives null for that field.
     */
    override fun fetchLoggedUserAuthCredentialInfo(): Single<AuthCredentialInfo> {
        val authPlatformSingle = fetchLoggedUserAuthPlatform()
        val accountCredentialsInfoSingle = kiwiAccountManagement.retrieveLocalAccountCredentialsInfo()
        val accountUuidSingle = kiwiAccountManagement.retrieveLocalAccountUuid()
        val userIdSingle = kiwiUserManagement.retrieveLocalUserId()
        val appInstanceSingle = kiwiUserManagement.retrieveLocalAppInstallid()
        return Single
            .zip(
                authPlatformSingle,
                accountCredentialsInfoSingle,
                accountUuidSingle,
                userIdSingle,
                appInstanceSingle,
                Function5<AuthPlatform, Set<AccountCredentialInfo>, String, String, String, AuthCredentialInfo> { platform, credentialInfoSet, accountUuid, userId, appInstall ->
                    AuthCredentialInfo(
                        platform,
                        credentialInfoSet.firstOrNull { it.authenticationPlatform == AuthenticationPlatform.MSISDN_PIN }?.key?.toLong(),
                        credentialInfoSet.firstOrNull { it.authenticationPlatform == AuthenticationPlatform.EMAIL_PASSWORD }?.key,
                        credentialInfoSet.firstOrNull { it.authenticationPlatform == AuthenticationPlatform.FACEBOOK }?.key,
                        accountUuid,
                        userId,
                        appInstall
                    )
                }
            )
            //if there's any failure, always assume user not logged
            .onErrorReturn {
                // Only platform, user id and install id are set here. The two blockingGet calls
                // subscribe to those Singles again and block the thread that delivered the error
                // until they return.
                AuthCredentialInfo(
                    authPlatform = AuthPlatform.None(),
                    userId = userIdSingle.blockingGet(),
                    appInstallId = appInstanceSingle.blockingGet()
                )
            }
    }

    /**
     * If the MSISDN key is null, EMPTY_MSISDN makes it MsisdnPincode(0). Signed-in platforms other
     * than MSISDN_PIN and FACEBOOK, such as EMAIL_PASSWORD, map to Unknown, and any error maps to
     * None.
     */
    override fun fetchLoggedUserAuthPlatform(): Single<AuthPlatform> = kiwiAccountManagement
        .retrievePlatformSignedIn()
        .flatMap { authenticationPlatform ->
            when (authenticationPlatform) {
                AuthenticationPlatform.MSISDN_PIN -> getCredentialInfoForAuthenticationPlatform(authenticationPlatform)
                    .map { AuthPlatform.MsisdnPincode((it.key ?: EMPTY_MSISDN).toLong()) }

                AuthenticationPlatform.FACEBOOK
                -> Single.just(AuthPlatform.Facebook())

                else
                -> Single.just(AuthPlatform.Unknown())
            }
        }
        .onErrorReturn { AuthPlatform.None() }

    /**
     * Only whether a token can be retrieved matters; the token value is discarded and any error
     * means false.
     */
    override fun isUserLogged(): Single<Boolean> = kiwiAuthenticationManagement
        .retrieveAuthenticationToken()
        .map { true }
        .onErrorReturn { false }

    /**
     * Without a token the call fails with UserNotLoggedIn before any platform lookup or logout
     * call.
     */
    override fun logout(): Completable = isUserLogged()
        .flatMapCompletable {
            if (it) logoutProcess() else Completable.error(LogoutError.UserNotLoggedIn())
        }
//endregion

    companion object {
        /**
         * Numeric placeholder so toLong on a missing MSISDN key yields 0 instead of failing.
         */
        private const val EMPTY_MSISDN = "0"
    }
}
