/*
 * Exception raised when account subscriptions fail to load; it accepts the possibly null fetch
 * response.
 */
package com.drabeza.blockbuilder.rxkiwi.errors

import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse

class FailedToFetchAccountSubscriptions(response: FetchAccountResponse?) : Throwable()
