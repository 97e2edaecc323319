/*
 * Single-method listener that receives the response of a subscription cancellation request.
 */
package com.cyvitia.showdomilhao.core.billing.callback;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResponse;

public interface CancelSubscriptionCallback {

  void onReponse(CancelSubscriptionResponse response);
}
