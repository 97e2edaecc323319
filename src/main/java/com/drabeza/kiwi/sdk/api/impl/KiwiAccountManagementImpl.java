/*
 * Serves every account call with a future that is already complete and holds null, so a caller
 * blocking on get() returns at once and must handle a null result. Unlike the sibling null
 * managers, no method here calls reportUnavailable. The listeners passed to the fetch methods are
 * never invoked. The three TypeMarker fields give FutureFactory the generic result types that a
 * class literal cannot express.
 */
package com.drabeza.kiwi.sdk.api.impl;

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
import com.drabeza.kiwi.sdk.util.FutureFactory;
import com.drabeza.kiwi.sdk.util.TypeMarker;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

public class KiwiAccountManagementImpl extends NullManagementBase implements KiwiAccountManagement {

    /**
     * The empty braces make an anonymous subclass, which keeps a parameterized type such as
     * Set<Subscription> for FutureFactory; Set.class cannot carry the element type.
     */
    private TypeMarker<Set<Subscription>> subscriptionsType = new TypeMarker<Set<Subscription>>() {};
    private TypeMarker<Map<String, Map<String, String>>> contextType = new TypeMarker<Map<String, Map<String, String>>>() {};
    private TypeMarker<Set<AccountCredentialInfo>> credentialsInfoType = new TypeMarker<Set<AccountCredentialInfo>>() {};

    public KiwiAccountManagementImpl() {
        super("KiwiAccountManagement");
    }

    @Override
    public Future<Void> fetchAccountProfile(FetchAccountProfileListener fetchAccountProfileListener) {
        // The listener is ignored, so no callback fires and the future completes immediately with
        // null.
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Future<AccountProfile> retrieveLocalAccountProfile() {
        return FutureFactory.completedFuture(AccountProfile.class, null);
    }

    @Override
    public Future<Void> fetchAccountSubscriptions(FetchAccountSubscriptionsListener fetchAccountSubscriptionsListener) {
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Future<Set<Subscription>> retrieveLocalAccountSubscriptions() {
        // The type marker types the future as Future<Set<Subscription>>, but the value is still
        // null, not an empty set.
        return FutureFactory.completedFuture(subscriptionsType,null);
    }

    @Override
    public Future<Void> fetchAccountContext(FetchAccountContextListener fetchAccountContextListener) {
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Future<Map<String, Map<String, String>>> retrieveLocalAccountContext() {
        // The result is null rather than an empty map, so callers that iterate it must check for
        // null first.
        return FutureFactory.completedFuture(contextType, null);
    }

    @Override
    public Future<UpdateAccountContextResponse> updateAccountContext(Map<String, Map<String, String>> context) {
        // The given context is discarded and nothing is stored, so a later
        // retrieveLocalAccountContext still yields null.
        return FutureFactory.completedFuture(UpdateAccountContextResponse.class, null );
    }

    @Override
    public Future<AuthenticationPlatform> retrievePlatformSignedIn() {
        return FutureFactory.completedFuture(AuthenticationPlatform.class, null );
    }

    @Override
    public Future<Set<AccountCredentialInfo>> retrieveLocalAccountCredentialsInfo() {
        return FutureFactory.completedFuture(credentialsInfoType, null);
    }

    @Override
    public Future<LinkSubscriptionWithAccountResponse> linkSubscriptionWithAccount(Long subscriptionId) {
        // The subscription id is not checked, so null and any number give the same null response.
        return FutureFactory.completedFuture(LinkSubscriptionWithAccountResponse.class, null);
    }
}
