/*
 * Each call returns a Future at once. The fetch methods return Future<Void> and deliver their
 * result to the given listener. The retrieve methods carry the value in the Future itself, and
 * updateAccountContext and linkSubscriptionWithAccount return their responses the same way.
 */
package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountContextListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountProfileListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * The signed-in account: its profile, context and subscriptions, kept locally and fetched from the server.
 */
public interface KiwiAccountManagement {

    Future<Void> fetchAccountProfile(FetchAccountProfileListener fetchAccountProfileListener);

    Future<AccountProfile> retrieveLocalAccountProfile();

    Future<Void> fetchAccountSubscriptions(FetchAccountSubscriptionsListener fetchAccountSubscriptionsListener);

    Future<Set<Subscription>> retrieveLocalAccountSubscriptions();

    Future<Void> fetchAccountContext(FetchAccountContextListener fetchAccountContextListener);

    /**
     * The context is a two-level map: each outer key maps to its own map of string values.
     */
    Future<Map<String, Map<String, String>>> retrieveLocalAccountContext();

    /**
     * Takes the same two-level map shape that retrieveLocalAccountContext returns.
     */
    Future<UpdateAccountContextResponse> updateAccountContext(Map<String, Map<String, String>> context);

    Future<AuthenticationPlatform> retrievePlatformSignedIn();

    Future<Set<AccountCredentialInfo>> retrieveLocalAccountCredentialsInfo();

    Future<LinkSubscriptionWithAccountResponse> linkSubscriptionWithAccount(Long subscriptionId);

}
