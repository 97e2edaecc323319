/*
 * onSuccess carries the subscription set; onError carries no detail.
 */
package com.drabeza.kiwi.sdk.api.model;

import java.util.Set;

/**
 * Hears the user's subscriptions.
 */
public interface FetchSubscriptionsListener {

    void onSuccess(Set<Subscription> subscriptions);

    void onError();
}
