/*
 * Implements the account API by moving every call off the caller's thread: each method wraps one
 * call to AccountManager2 or ProfileManager in a Callable and returns the Future from
 * AsyncExecutor.submit. The fetch methods pass a listener to ProfileManager and complete with
 * null, so results reach the caller through that listener. The retrieveLocal methods return what
 * AccountManager2 holds, and the update and link methods return AccountManager2's response. Both
 * managers are obtained once, in the constructor, through their getInstance methods.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.account.AccountManager2;
import com.drabeza.kiwi.sdk.api.KiwiAccountManagement;
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountContextListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountProfileListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse;
import com.drabeza.kiwi.sdk.profile.ProfileManager;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class AccountManagementImpl implements KiwiAccountManagement {

    /**
     * Serves local reads, context updates and subscription linking.
     */
    private final AccountManager2 accountManager;
    /**
     * Serves the three listener-based fetches.
     */
    private final ProfileManager profileManager;
    private final Context context;

    public AccountManagementImpl(Context context){
        this.context = context;
        this.accountManager = AccountManager2.getInstance(this.context);
        this.profileManager = ProfileManager.getInstance(this.context);
    }

    @Override
    public java.util.concurrent.Future<Void> fetchAccountProfile(final FetchAccountProfileListener fetchAccountProfileListener) {

        // The Future yields null once profileManager.fetchAccountProfile returns; the profile
        // itself goes to the listener.
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Exceptions from the manager are not caught here and propagate out of call() to
                // the executor.
                profileManager.fetchAccountProfile(fetchAccountProfileListener);
                return null;
            }
        });
    }

    @Override
    public java.util.concurrent.Future<AccountProfile> retrieveLocalAccountProfile() {
        return AsyncExecutor.submit(new Callable<AccountProfile>() {
            @Override
            public AccountProfile call() throws Exception {
                // Served by AccountManager2, not ProfileManager, unlike fetchAccountProfile.
                return accountManager.getAccountProfile();
            }
        });
    }

    @Override
    public java.util.concurrent.Future<Void> fetchAccountSubscriptions(final FetchAccountSubscriptionsListener fetchAccountSubscriptionsListener) {

        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // As with fetchAccountProfile, the subscriptions reach the listener and the
                // Future's value is null.
                profileManager.fetchAccountSubscriptions(fetchAccountSubscriptionsListener);

                return null;
            }
        });
    }

    @Override
    public java.util.concurrent.Future<Set<Subscription>> retrieveLocalAccountSubscriptions() {

        return AsyncExecutor.submit(new Callable<Set<Subscription>>() {
            @Override
            public Set<Subscription> call() throws Exception {
                // Returns AccountManager2's subscription set as is; no copy is made at this level.
                return accountManager.getSubscriptions();
            }
        });
    }

    @Override
    public Future<Void> fetchAccountContext(final FetchAccountContextListener fetchAccountContextListener) {

        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Context data reaches the listener; the returned Future only signals completion.
                profileManager.fetchAccountContext(fetchAccountContextListener);

                return null;
            }
        });
    }

    @Override
    public Future<Map<String, Map<String, String>>> retrieveLocalAccountContext() {
        return AsyncExecutor.submit(new Callable<Map<String, Map<String, String>>>() {
            @Override
            public Map<String, Map<String, String>> call() throws Exception {
                // The map has the same shape as the one updateAccountContext accepts: outer keys
                // to inner string maps.
                return accountManager.getAccountContext();
            }
        });
    }

    @Override
    public Future<UpdateAccountContextResponse> updateAccountContext(final Map<String, Map<String, String>> context) {
        return AsyncExecutor.submit(new Callable<UpdateAccountContextResponse>() {
            @Override
            public UpdateAccountContextResponse call() throws Exception {

                // The map is passed to AccountManager2 unchanged, and its response becomes the
                // Future's value.
                return accountManager.updateAccountContext(context);
            }
        });
    }

    @Override
    public java.util.concurrent.Future<AuthenticationPlatform> retrievePlatformSignedIn() {

        return AsyncExecutor.submit(new Callable<AuthenticationPlatform>() {
            @Override
            public AuthenticationPlatform call() throws Exception {
                // Which platform the user signed in with is read from AccountManager2.
                return accountManager.getPlatformSignedIn();
            }
        });
    }

    @Override
    public Future<Set<AccountCredentialInfo>> retrieveLocalAccountCredentialsInfo() {

        return AsyncExecutor.submit(new Callable<Set<AccountCredentialInfo>>() {
            @Override
            public Set<AccountCredentialInfo> call() throws Exception {
                return accountManager.getAccountCredentialsInfo();
            }
        });
    }

    @Override
    public java.util.concurrent.Future<LinkSubscriptionWithAccountResponse> linkSubscriptionWithAccount(
            final Long subscriptionId) {
        return AsyncExecutor.submit(new Callable<LinkSubscriptionWithAccountResponse>() {
            @Override
            public LinkSubscriptionWithAccountResponse call() throws Exception {
                // A null subscriptionId is passed on unchecked; what the Future yields then
                // depends on AccountManager2.linkSubscription.
                return accountManager.linkSubscription(subscriptionId);
            }
        });
    }
}
