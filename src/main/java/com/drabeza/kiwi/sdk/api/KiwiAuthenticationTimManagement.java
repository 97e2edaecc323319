/*
 * Contract for an authentication flow tied to subscriptions: startAuth begins it asynchronously
 * for a product id and package id, and parseAuthResult turns the deep-link URI that comes back
 * into a flow result.
 */
package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.tim.TimAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.tim.TimStartAuthenticationResponse;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.net.URI;
import java.util.concurrent.Future;

@Keep
@KeepClassMemberNames
public interface KiwiAuthenticationTimManagement {

    public String uriScheme();

    public Future<TimStartAuthenticationResponse> startAuth(long subscriptionProductId, String subscriptionPackageId);

    public TimAuthenticationFlowResult parseAuthResult(URI deepLinkUri);
}
