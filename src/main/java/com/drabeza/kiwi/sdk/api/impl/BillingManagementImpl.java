/*
 * Billing interface implementation that does no billing work: every method calls the inherited
 * reportUnavailable with its own method name and then returns at once. Methods returning
 * Future<Void> give back a future from FutureFactory.completedFuture holding null. The two set
 * getters return a new empty HashSet. Commands, subscriptions and listeners passed in are not
 * read, and no listener is called, so a caller waiting for a listener callback will not get one.
 */
package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiBillingManagement;
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

public class BillingManagementImpl extends NullManagementBase implements KiwiBillingManagement {

    public BillingManagementImpl() {
        // The interface name goes to the base class, while each method below passes only its own
        // method name to reportUnavailable.
        super("KiwiBillingManagement");
    }

    @Override
    public Future<Void> register(RegisterSubscriptionCommand registerSubscriptionCommand, RegisterSubscriptionListener registerSubscriptionListener) {
        reportUnavailable("register");
        // Null is the only value a Future<Void> can carry; every other future-returning method
        // here returns the same way.
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Future<Void> restore(RestoreSubscriptionCommand restoreSubscriptionCommand, RestoreSubscriptionListener restoreSubscriptionListener) {
        reportUnavailable("restore");
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Set<UnregisteredSubscription> getUnregisteredSubscriptions() {
        reportUnavailable("getUnregisteredSubscriptions");
        // A new set on each call, so a caller that adds to it does not change what later calls
        // return.
        return new HashSet<UnregisteredSubscription>();
    }

    @Override
    public Set<Subscription> getLocalSubscriptions() {
        reportUnavailable("getLocalSubscriptions");
        return new HashSet<Subscription>();
    }

    @Override
    public Future<Void> fetchSubscriptions(FetchSubscriptionsListener listener) {
        reportUnavailable("fetchSubscriptions");
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Future<Void> syncSubscription(Subscription subscription, SyncSubscriptionListener syncSubscriptionListener) {
        reportUnavailable("syncSubscription");
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Future<Void> registerOnDemandSubscription(RegisterPurchaseCommand registerSubscriptionCommand, RegisterSubscriptionListener kiwiCallback) {
        reportUnavailable("registerOnDemandSubscription");
        return FutureFactory.completedFuture(Void.class, null);
    }
}
