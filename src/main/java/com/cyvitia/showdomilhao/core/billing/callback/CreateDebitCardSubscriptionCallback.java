/*
 * Single-method listener that is handed the response after a debit card subscription is created.
 */
package com.cyvitia.showdomilhao.core.billing.callback;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionResponse;

public interface CreateDebitCardSubscriptionCallback {

  void onResponse(CreateDebitSubscriptionResponse response);
}
