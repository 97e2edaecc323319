/*
 * Exposes the SDK's country discovery as a Single. It emits the geolocation paired with the
 * country code, or fails with FailedDiscoveringUserCurrentCountry when the listener reports an
 * error.
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.errors.FailedDiscoveringUserCurrentCountry
import com.drabeza.kiwi.sdk.api.KiwiServices
import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener
import com.drabeza.kiwi.sdk.api.model.Geolocation
import io.reactivex.Single

class RxKiwiServices constructor(private val kiwiServices: KiwiServices) {

  /**
   * The request starts again on every subscription; read the result with first and second, for
   * example pair.second for the country code.
   */
  fun discoverCurrentCountry(): Single<Pair<Geolocation, String>> = Single.create { emitter ->

    kiwiServices.discoverCurrentCountry(
        object : DiscoverGeolocationListener {

          override fun onError() {
            emitter.onError(FailedDiscoveringUserCurrentCountry())
          }

          override fun onSuccess(geolocation: Geolocation, countryCode: String) {
            emitter.onSuccess(geolocation to countryCode)
          }
        }
    )

  }
}
