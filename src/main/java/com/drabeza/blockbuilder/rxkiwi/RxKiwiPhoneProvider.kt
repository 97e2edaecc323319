/*
 * Turns a callback-style carrier lookup into an RxJava Single. findCarrier starts the lookup when
 * the Single is subscribed and finishes it from whichever listener callback runs.
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPhoneProvider
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.DetectCarrierResponse
import io.reactivex.Single

class RxKiwiPhoneProvider constructor(private val kiwiPhoneProvider: KiwiPhoneProvider) {

  /**
   * Single.create is lazy, so the call on kiwiPhoneProvider happens once per subscription, not
   * when findCarrier returns.
   */
  fun findCarrier(msisdn: Long): Single<DetectCarrierResponse> = Single.create {

    val emitter = it
    kiwiPhoneProvider.a(msisdn, object: CarrierBillingOperationCallbackListener<DetectCarrierResponse> {

      // Only a missing network ends this Single with an error, a plain Exception with a fixed
      // message.
      override fun onNetworkUnavailable() {
        emitter.onError(Exception("Network is unavailable"))
      }

      override fun onError(response: DetectCarrierResponse) {
        emitter.onSuccess(response)
      }

      override fun onSuccess(response: DetectCarrierResponse) {
        emitter.onSuccess(response)
      }
    })

  }

}
