/*
 * Adds the logged user's identity to an analytics event's parameters just before the parent event
 * tracks it. When the event is tracked, it blocks until the auth module returns the credential
 * info. It then writes the account, user and install ids when they are present, and always writes
 * a label for the auth platform. Last, it hands off to the parent's track.
 */
package com.drabeza.blockbuilder.auth.analytics.events.v1

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.domain.entities.AuthPlatform
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.core.analytics.events.v1.NetworkAwareAnalyticsEvent

/**
 * An [AnalyticsEvent] that will include information about the logged user in its parameters.
 *
 * See [NetworkAwareAnalyticsEvent].
 */
abstract class IdentifiedUserAnalyticsEvent : NetworkAwareAnalyticsEvent() {

    /**
     * Resolved on the first track call, not when the event is built.
     */
    private val authModule: AuthModule by lazy { provideAuthModule() }

    override fun track() {
        // blockingGet waits for the credential info before any parameter is added.
        val authCredentialInfo = authModule.fetchLoggedUserAuthCredentialInfo().blockingGet()

        // A non-null account id is written under both keys without a blank check, unlike the two
        // ids below.
        authCredentialInfo.accountId?.let { accountId ->
            val params = params
            params.put("account_id", accountId)
            params.put("kiwi_account_id", accountId)

        }

        // Null or blank user ids are skipped, so no empty value is sent.
        authCredentialInfo.userId?.let { userId ->
            if (userId.isNotBlank()) {
                val params = params
                params.put("kiwi_user_id", userId)
            }
        }

        authCredentialInfo.appInstallId?.let { appInstallId ->
            if (appInstallId.isNotBlank()) {
                val params = params
                params.put("kiwi_app_install_id", appInstallId)
            }
        }

        val params = params

        // Each platform maps to a fixed label, so "auth_platform" is set on every call; for
        // example, Facebook gives "facebook".
        val authPlatform = when (authCredentialInfo.authPlatform) {
            is AuthPlatform.MsisdnPincode -> "msisdn_pin"
            is AuthPlatform.Facebook -> "facebook"
            is AuthPlatform.None -> "none"
            is AuthPlatform.Unknown -> "unknown"
        }

        params.put("auth_platform", authPlatform)

        // Called last so the parent tracks with the identity parameters already in params.
        super.track()
    }
}
