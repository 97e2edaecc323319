/*
 * Single-method listener that reports, as one boolean, whether a valid subscription exists.
 */
package com.cyvitia.showdomilhao.core.billing.callback;

public interface UserHasValidSubscriptionCallback {

  void onResponse(boolean hasValidSubscription);
}
