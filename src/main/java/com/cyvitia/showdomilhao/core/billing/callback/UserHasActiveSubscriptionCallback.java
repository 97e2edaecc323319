/*
 * Single-method listener that reports, as one boolean, whether an active subscription exists.
 */
package com.cyvitia.showdomilhao.core.billing.callback;

public interface UserHasActiveSubscriptionCallback {

  void onResponse(boolean hasActiveSubscription);
}
