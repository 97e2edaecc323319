/*
 * Wraps KiwiBillingManagement. The two subscription sets are read straight through, and the
 * asynchronous fetch is bridged into a Single.
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.errors.FailedToFetchBillingSubscriptions
import com.drabeza.kiwi.sdk.api.KiwiBillingManagement
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription

import io.reactivex.Single

class RxKiwiBillingManagement(private val kiwiBillingManagement: KiwiBillingManagement) {
    /**
     * Read from the SDK on every access; nothing is cached in this class.
     */
    val unregisteredSubscriptions: Set<UnregisteredSubscription>
        get() = kiwiBillingManagement.unregisteredSubscriptions

    val localSubscriptions: Set<Subscription>
        get() = kiwiBillingManagement.localSubscriptions

    fun fetchSubscriptions(): Single<Set<Subscription>> = Single.create { emitter ->
        kiwiBillingManagement.fetchSubscriptions(object : FetchSubscriptionsListener {
            override fun onError() {
                // The listener reports no details, so a fixed FailedToFetchBillingSubscriptions is
                // the only failure signal.
                emitter.onError(FailedToFetchBillingSubscriptions())
            }

            override fun onSuccess(set: Set<Subscription>?) {
                // Null becomes an empty set, because RxJava 2 rejects null success values.
                emitter.onSuccess(set ?: emptySet())
            }
        })
    }
}
