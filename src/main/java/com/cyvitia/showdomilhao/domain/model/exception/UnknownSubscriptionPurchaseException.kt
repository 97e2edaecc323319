/*
 * Exception for a subscription purchase that failed, with the billing response included in its
 * message.
 */
package com.cyvitia.showdomilhao.domain.model.exception

import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types.GoogleBillingResponse

class UnknownSubscriptionPurchaseException(kiwiGoogleBillingResponse: GoogleBillingResponse) :
	Exception("An exception happened, response = $kiwiGoogleBillingResponse")
