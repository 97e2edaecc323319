/*
 * Single-method listener that receives, in one call, a set of Subscription objects.
 */
package com.cyvitia.showdomilhao.core.billing.callback;

import com.drabeza.kiwi.sdk.api.model.Subscription;

import java.util.Set;

public interface RetrieveLocalAccountSubscriptionCallback {

  void onResponse(Set<Subscription> subscriptions);
}
