/*
 * Exposes subscription and on-demand billing operations by forwarding calls to the billing,
 * profile and user-profile managers obtained from the context. Register and restore both call
 * billingService.registerSubscription and differ only in the operation type they pass, REGISTER or
 * RESTORE. Unregistered and local subscriptions come back synchronously as Sets. Of the
 * Future-returning methods, only fetchSubscriptions wraps its work in AsyncExecutor here;
 * register, restore, syncSubscription and registerOnDemandSubscription return whatever Future the
 * billing manager hands back.
 */
package com.drabeza.kiwi.sdk.api.impl;

import static com.drabeza.kiwi.sdk.billing.model.SubscriptionOperationType.REGISTER;
import static com.drabeza.kiwi.sdk.billing.model.SubscriptionOperationType.RESTORE;

import android.content.Context;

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
import com.drabeza.kiwi.sdk.billing.BillingManager;
import com.drabeza.kiwi.sdk.profile.ProfileManager;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class BillingManagement implements KiwiBillingManagement {

	private final Context context;

	private final UserProfileManager userStore;
	private final BillingManager billingService;
	private final ProfileManager profileService;

	/**
	 * All three collaborators are looked up once here, and every later call reuses these
	 * references.
	 */
	public BillingManagement(Context context) {
		this.context = context;
		this.userStore = UserProfileManager.getInstance(context);
		this.billingService = BillingManager.getInstance(context);
		this.profileService = ProfileManager.getInstance(context);
	}

	@Override
	public Future<Void> register(RegisterSubscriptionCommand command, RegisterSubscriptionListener listener) {
		// The REGISTER operation type is the only thing that tells the shared registerSubscription
		// path this is a new registration rather than a restore.
		return billingService.registerSubscription(command, listener, REGISTER);
	}

	@Override
	public Future<Void> restore(RestoreSubscriptionCommand command, RestoreSubscriptionListener restoreSubscriptionListener) {
		// Same call as register, but with RESTORE, so both flows share one implementation inside
		// the billing manager.
		return billingService.registerSubscription(command, restoreSubscriptionListener, RESTORE);
	}

	@Override
	public Set<UnregisteredSubscription> getUnregisteredSubscriptions() {
		return billingService.getUnregisteredSubscriptions();
	}

	@Override
	public Set<Subscription> getLocalSubscriptions() {
		// Local subscriptions are read from the user profile store, not from the billing manager,
		// unlike the unregistered set above.
		return userStore.getSubscriptions();
	}

	@Override
	public Future<Void> fetchSubscriptions(final FetchSubscriptionsListener listener) {
		// The profile fetch runs on AsyncExecutor and reports only through the listener; the
		// Future itself always carries null.
		return AsyncExecutor.submit(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				profileService.fetchSubscriptions(listener);
				return null;
			}
		});
	}

	@Override
	public Future<Void> syncSubscription(final Subscription subscription, final SyncSubscriptionListener syncSubscriptionListener) {
		return billingService.syncSubscription(subscription, syncSubscriptionListener);
	}

    @Override
    public Future<Void> registerOnDemandSubscription(RegisterPurchaseCommand purchaseCommand, RegisterSubscriptionListener listener) {
        return billingService.registerOnDemandSubscription(purchaseCommand, listener);
    }
}
