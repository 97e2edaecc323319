/*
 * Wraps the callback-based country lookup of KiwiServices in an RxJava Single that emits true only
 * for country code BR. The lookup starts when the Single is subscribed, on workerScheduler, which
 * defaults to trampoline so the listener is registered on the subscribing thread.
 */
package com.drabeza.blockbuilder.auth.domain.usecase

import com.drabeza.kiwi.sdk.api.KiwiServices
import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener
import com.drabeza.kiwi.sdk.api.model.Geolocation
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * A UseCase that verifies if the user the logged is from Brazil.
 */
class VerifyUserIsFromBrazilUseCase(
    private val kiwiServices: KiwiServices,
    private val workerScheduler: Scheduler = Schedulers.trampoline()
) {

    companion object {
        const val ERROR_MESSAGE = "Failed to discover user country"
        private const val BRAZIL_CODE = "BR"
    }

    fun execute(): Single<Boolean> {

        return Single.create<Boolean> { emitter ->

            kiwiServices.discoverCurrentCountry(object : DiscoverGeolocationListener{
                override fun onError() {
                    // Any lookup failure becomes an error carrying ERROR_MESSAGE, which callers
                    // can match through the public constant.
                    emitter.onError(Exception(ERROR_MESSAGE))
                }

                override fun onSuccess(geolocation: Geolocation?, message: String?) {
                    // A null geolocation or null countryCode is unequal to BR, so it yields false
                    // rather than an error.
                    if (geolocation?.countryCode != BRAZIL_CODE) {
                        emitter.onSuccess(false)
                    } else {
                        emitter.onSuccess(true)
                    }
                }
            })

        }.subscribeOn(workerScheduler)
    }
}
