/*
 * Asynchronous calls return Future<Void> and report to a listener. getUnregisteredSubscriptions
 * and getLocalSubscriptions return their sets directly. registerOnDemandSubscription takes a
 * RegisterPurchaseCommand yet answers through a RegisterSubscriptionListener, as register does.
 */
package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * Store subscriptions: register, restore, sync and read the local ones.
 */
public interface KiwiBillingManagement {

    Future<Void> register(RegisterSubscriptionCommand registerSubscriptionCommand, RegisterSubscriptionListener registerSubscriptionListener);

    Future<Void> restore(RestoreSubscriptionCommand restoreSubscriptionCommand, RestoreSubscriptionListener restoreSubscriptionListener);

    /**
     * The set holds UnregisteredSubscription, a type apart from Subscription.
     */
    Set<UnregisteredSubscription> getUnregisteredSubscriptions();

    Set<Subscription> getLocalSubscriptions();

    /**
     * The fetched set reaches FetchSubscriptionsListener.onSuccess, not the returned Future.
     */
    Future<Void> fetchSubscriptions(FetchSubscriptionsListener listener);

    Future<Void> syncSubscription(Subscription subscription, SyncSubscriptionListener syncSubscriptionListener);

    Future<Void> registerOnDemandSubscription(RegisterPurchaseCommand registerSubscriptionCommand, RegisterSubscriptionListener kiwiCallback);

}
