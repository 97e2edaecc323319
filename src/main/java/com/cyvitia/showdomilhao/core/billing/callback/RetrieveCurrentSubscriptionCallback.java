/*
 * Single-method listener that receives one Subscription once it has been retrieved.
 */
package com.cyvitia.showdomilhao.core.billing.callback;

import com.drabeza.kiwi.sdk.api.model.Subscription;

public interface RetrieveCurrentSubscriptionCallback {

  void onResponse(Subscription subscription);
}
