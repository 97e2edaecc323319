/*
 * Adds to the shared error callback a success callback that gets the account's subscriptions as a
 * Set.
 */
package com.drabeza.kiwi.sdk.api.model.account;

import java.util.Set;
import com.drabeza.kiwi.sdk.api.model.Subscription;

/**
 * Hears the account subscriptions.
 */
public interface FetchAccountSubscriptionsListener extends FetchAccountOperationListener {

    void onSuccess(Set<Subscription> subscriptions);
}
