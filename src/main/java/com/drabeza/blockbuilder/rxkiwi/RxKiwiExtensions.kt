/*
 * Gives each Kiwi SDK manager a createRxWrapper() extension. The extension builds the matching Rx
 * wrapper around the receiver, so callers can write manager.createRxWrapper() instead of naming
 * the wrapper class.
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.kiwi.sdk.api.KiwiAccountManagement
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement
import com.drabeza.kiwi.sdk.api.KiwiBillingManagement
import com.drabeza.kiwi.sdk.api.KiwiServices
import com.drabeza.kiwi.sdk.api.KiwiUserManagement

/**
 * Each call builds a new wrapper, so two calls on one manager give two separate wrapper objects
 * around the same instance.
 */
fun KiwiAccountManagement.createRxWrapper() = RxKiwiAccountManagement(this)
fun KiwiAuthenticationManagement.createRxWrapper() = RxKiwiAuthenticationManagement(this)
fun KiwiAuthenticationMsisdnPinManagement.createRxWrapper() = RxKiwiAuthenticationMsisdnPinManagement(this)
fun KiwiUserManagement.createRxWrapper() = RxKiwiUserManagement(this)
fun KiwiBillingManagement.createRxWrapper() = RxKiwiBillingManagement(this)
fun KiwiServices.createRxWrapper() = RxKiwiServices(this)
