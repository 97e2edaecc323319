/*
 * Single-method listener that is handed the response of a credit subscription creation request.
 */
package com.cyvitia.showdomilhao.core.billing.callback;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionResponse;

public interface CreateSubscriptionRequestCallback {

  void onResponse(CreateCreditSubscriptionResponse response);
}
