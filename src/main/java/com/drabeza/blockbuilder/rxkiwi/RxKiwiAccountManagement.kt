/*
 * Adapts the callback-based and result-based account calls of KiwiAccountManagement into RxJava
 * Singles. Listener-based calls are wrapped with Single.create: the listener's error callback
 * becomes one of the rxkiwi error types, and its success callback becomes the emitted value. The
 * remaining calls are converted with toSingle or are read synchronously when the Single is
 * subscribed. Null subscription sets become empty sets, because RxJava 2 rejects null values.
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.errors.FailedToFetchAccountSubscriptions
import com.drabeza.blockbuilder.rxkiwi.errors.FailedToRetrieveAccountProfile
import com.drabeza.blockbuilder.rxkiwi.extensions.toSingle
import com.drabeza.kiwi.sdk.api.KiwiAccountManagement
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountProfileListener
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse

import io.reactivex.Single

class RxKiwiAccountManagement(private val kiwiAccountManagement: KiwiAccountManagement) {
    /**
     * Each subscription starts a new fetch. On failure the FetchAccountResponse is dropped and
     * replaced by FailedToRetrieveAccountProfile.
     */
    fun fetchAccountProfile(): Single<AccountProfile> = Single.create<AccountProfile> { emitter ->
        kiwiAccountManagement.fetchAccountProfile(object : FetchAccountProfileListener {
            override fun onError(fetchAccountResponse: FetchAccountResponse) {
                emitter.onError(FailedToRetrieveAccountProfile())
            }

            override fun onSuccess(accountProfile: AccountProfile) {
                emitter.onSuccess(accountProfile)
            }
        })
    }

    fun fetchAccountSubscriptions(): Single<Set<Subscription>> = Single.create { emitter ->
        kiwiAccountManagement.fetchAccountSubscriptions(object : FetchAccountSubscriptionsListener {
            override fun onError(response: FetchAccountResponse?) {
                // Unlike the profile fetch, this keeps the failure response, which may be null,
                // inside FailedToFetchAccountSubscriptions.
                emitter.onError(FailedToFetchAccountSubscriptions(response))
            }

            override fun onSuccess(set: Set<Subscription>?) {
                // A null set is emitted as an empty set, so subscribers never get an error just
                // because the SDK returned null.
                emitter.onSuccess(set ?: emptySet())
            }
        })
    }

    fun linkSubscriptionWithAccount(subscriptionId: Long): Single<LinkSubscriptionWithAccountResponse> =
            kiwiAccountManagement.linkSubscriptionWithAccount(subscriptionId).toSingle()

    fun retrieveLocalAccountCredentialsInfo(): Single<Set<AccountCredentialInfo>> =
            kiwiAccountManagement.retrieveLocalAccountCredentialsInfo().toSingle()

    fun retrieveLocalAccountProfile(): Single<AccountProfile> =
            kiwiAccountManagement.retrieveLocalAccountProfile().toSingle()

    fun retrieveLocalAccountSubscriptions(): Single<Set<Subscription>> = Single.create { emitter ->
        val retrievedSubscriptions = kiwiAccountManagement.retrieveLocalAccountSubscriptions().get()
        emitter.onSuccess(retrievedSubscriptions ?: emptySet())
    }

    fun retrieveLocalAccountUuid(): Single<String> = Single.fromCallable {
        // The UUID comes from the local profile rather than a separate call. fromCallable turns
        // any exception from get() or the property chain into an error signal.
        kiwiAccountManagement.retrieveLocalAccountProfile().get().accountInfo.accountUUID.toString()
    }

    fun retrievePlatformSignedIn(): Single<AuthenticationPlatform> =
            kiwiAccountManagement.retrievePlatformSignedIn().toSingle()

    fun updateAccountContext(accountContext: Map<String, Map<String, String>>): Single<UpdateAccountContextResponse> =
            kiwiAccountManagement.updateAccountContext(accountContext).toSingle()
}
