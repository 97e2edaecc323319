package com.drabeza.blockbuilder.auth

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

import k.b.b
import k.b.n_2
import k.b.w.e_2

class AuthModuleImpl(
    private val kiwiAuthenticationManagement: RxKiwiAuthenticationManagement,
    private val kiwiAccountManagement: RxKiwiAccountManagement,
    private val kiwiUserManagement: RxKiwiUserManagement,
    private val authConfigurationManager: AuthConfigurationManager,
    private val firebasePropertyManager: BlockBuilderFirebasePropertyManager,
    firebasePropertyExecutor: BlockBuilderFirebasePropertyExecutor,
    override val msisdnPinAuth: AuthModule.MsisdnPinAuth,
    override val facebookAuth: AuthModule.FacebookAuth
) : AuthModule {

    private var accountProfile: AccountProfile? = null

    /**
     * Lazy so the configuration is read on first access; insertion order keeps Facebook ahead of
     * MSISDN when both are enabled.
     */
    override val availableAuthPlatforms: Set<InternalAuthPlatform> by lazy { createAvailableAuthPlatforms() }

    override val disableMsisdnPinAuthOutsideBrazil: Boolean =
        authConfigurationManager.disableMsisdnPinAuthOutsideBrazil

    init {
        // Pushes the stored user credentials to the firebase properties on creation.
        firebasePropertyExecutor.submit {
            // Runs on the firebase property executor, so the blocking wait does not happen on the
            // caller's thread during construction.
            fetchLoggedUserAuthCredentialInfo()
                .b() // blocks until the credential info is available
                .also { this.updateAuthInfoOnFirebaseProperties(it) }
        }
    }

    private fun createAvailableAuthPlatforms(): Set<InternalAuthPlatform> = linkedSetOf<InternalAuthPlatform>()
        .apply {
            if (authConfigurationManager.isFacebookAuthEnabled())
                add(InternalAuthPlatform.Facebook())
            if (authConfigurationManager.isMsisdnPinAuthEnabled())
                add(InternalAuthPlatform.MsisdnPin())
        }

    /**
     * A Facebook logout failure stops the chain before the Kiwi logout runs.
     */
    private fun facebookLogout(): n_2<LogoutResultStatus> = facebookAuth
        .logout()
        .u { b.o(LogoutError.FacebookLogoutError(it)) }
        .d(kiwiLogout())

    private fun getCredentialInfoForAuthenticationPlatform(authenticationPlatform: AuthenticationPlatform): n_2<AccountCredentialInfo> =
        kiwiAccountManagement
            .retrieveLocalAccountCredentialsInfo()
            .k { credentialInfoSet ->
                n_2.o(credentialInfoSet.first { it.authenticationPlatform == authenticationPlatform })
            }

    /**
     * Kiwi failures are wrapped so callers can tell which logout step failed.
     */
    private fun kiwiLogout(): n_2<LogoutResultStatus> = kiwiAuthenticationManagement
        .logout()
        .r { n_2.i<LogoutResultStatus>(LogoutError.KiwiLogoutError(it)) }

    /**
     * Order matters: the logout result is checked first, the cached profile is dropped only after
     * success, and the account context is removed last.
     */
    private fun logoutProcess(): b = fetchLoggedUserAuthPlatform()
        .k { if (it is AuthPlatform.Facebook) facebookLogout() else kiwiLogout() }
        .l {
            when (it) {
                LogoutResultStatus.SUCCESS -> b.g()
                LogoutResultStatus.NOT_LOGGED_IN -> b.o(LogoutError.UserNotLoggedIn())
                else -> b.o(LogoutError.UnknownError())
            }
        }
        .l { accountProfile = null }
        .c(removeAccountContextFromDependencyPool())

    /**
     * Deferred so the removal happens at subscription time, after the preceding logout steps.
     */
    private fun removeAccountContextFromDependencyPool(): b = b
        .q {
            BlockBuilder
                .dependencyPool
                .removeByInstanceName("ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME")
        }

    private fun updateAuthInfoOnFirebaseProperties(info: AuthCredentialInfo) {
        info.run {
            // None and Unknown both count as logged out, so an unrecognised signed-in platform
            // still reports false.
            val isLoggedIn = authPlatform !is AuthPlatform.None && authPlatform !is AuthPlatform.Unknown

            firebasePropertyManager.apply {
                // Missing msisdn and account id are written as empty strings so stale values from
                // a previous session are overwritten.
                setMsisdnPropertyValue(msisdn?.toString() ?: "")
                setKiwiAccountIdPropertyValue(accountId ?: "")
                setKiwiUserIdPropertyValue(userId)
                setLoggedInPropertyValue(isLoggedIn)
                setKiwiAppInstallIdPropertyValue(appInstallId)
            }
        }
    }

//region - public methods
    override fun fetchAccountProfile(): n_2<AccountProfile> = accountProfile?.run { n_2.o(this) }
            ?: kiwiAccountManagement
                .fetchAccountProfile()
                .r { kiwiAccountManagement.retrieveLocalAccountProfile() }
                .h { accountProfile = it }
                .g { accountProfile = null }

    /**
     * All five lookups must succeed for the full credential info to be built.
     */
    override fun fetchLoggedUserAuthCredentialInfo(): n_2<AuthCredentialInfo> {
        val authPlatformSingle = fetchLoggedUserAuthPlatform()
        val accountCredentialsInfoSingle = kiwiAccountManagement.retrieveLocalAccountCredentialsInfo()
        val accountUuidSingle = kiwiAccountManagement.retrieveLocalAccountUuid()
        val userIdSingle = kiwiUserManagement.retrieveLocalUserId()
        val appInstanceSingle = kiwiUserManagement.retrieveLocalAppInstallid()
        return n_2
            .C(
                authPlatformSingle,
                accountCredentialsInfoSingle,
                accountUuidSingle,
                userIdSingle,
                appInstanceSingle,
                e_2<AuthPlatform, Set<AccountCredentialInfo>, String, String, String, AuthCredentialInfo> { platform, credentialInfoSet, accountUuid, userId, appInstall ->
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
            .s {
                // On failure the fallback still blocks on the user id and app install id sources,
                // so a failure in either of those is not absorbed here.
                AuthCredentialInfo(
                    authPlatform = AuthPlatform.None(),
                    userId = userIdSingle.b(),
                    appInstallId = appInstanceSingle.b()
                )
            }
    }

    override fun fetchLoggedUserAuthPlatform(): n_2<AuthPlatform> = kiwiAccountManagement
        .retrievePlatformSignedIn()
        .k { authenticationPlatform ->
            when (authenticationPlatform) {
                // A signed-in MSISDN account without a stored key maps to EMPTY_MSISDN, giving a
                // Msisdn pincode of 0 rather than an error; if no credential for the platform
                // exists, first throws and the whole lookup falls back to None.
                AuthenticationPlatform.MSISDN_PIN -> getCredentialInfoForAuthenticationPlatform(authenticationPlatform)
                    .p { AuthPlatform.MsisdnPincode((it.key ?: EMPTY_MSISDN).toLong()) }

                AuthenticationPlatform.FACEBOOK
                -> n_2.o(AuthPlatform.Facebook())

                else
                -> n_2.o(AuthPlatform.Unknown())
            }
        }
        .s { AuthPlatform.None() }

    /**
     * Having any authentication token counts as logged in; failing to retrieve one counts as
     * logged out.
     */
    override fun isUserLogged(): n_2<Boolean> = kiwiAuthenticationManagement
        .retrieveAuthenticationToken()
        .p { true }
        .s { false }

    /**
     * Logging out when no one is logged in fails with UserNotLoggedIn instead of completing.
     */
    override fun logout(): b = isUserLogged()
        .l {
            if (it) logoutProcess() else b.o(LogoutError.UserNotLoggedIn())
        }
//endregion

    companion object {
        private const val EMPTY_MSISDN = "0"
    }
}
