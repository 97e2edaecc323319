/*
 * Single-method listener that is handed the response after a gift card subscription is created.
 */
package com.cyvitia.showdomilhao.core.billing.callback;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateGiftCardSubscriptionResponse;

public interface CreateGiftCardSubscriptionCallback {

  void onResponse(CreateGiftCardSubscriptionResponse response);
}
