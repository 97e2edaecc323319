/*
 * Exposes the SDK's MSISDN pincode operations as RxJava Singles by converting each returned value
 * with the shared toSingle extension. No state is kept here beyond the wrapped SDK object.
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.extensions.toSingle
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse

import io.reactivex.Single

class RxKiwiAuthenticationMsisdnPinManagement(private val kiwiAuthenticationMsisdnPinManagement: KiwiAuthenticationMsisdnPinManagement) {
    fun retrieveLastReceivedPincode(): Single<String> = kiwiAuthenticationMsisdnPinManagement.retrieveLastReceivedPincode().toSingle()

    fun sendPincode(msisdn: Long): Single<SendPincodeResponse> = kiwiAuthenticationMsisdnPinManagement.sendPincode(msisdn).toSingle()
}
