/*
 * Authentication interface implementation that only reports each call through the inherited
 * reportUnavailable and returns an empty default. It gives an empty string for the callback
 * scheme, a completed future holding a new start response, and a new flow result.
 */
package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationUolManagement;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowResponse;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.net.URI;
import java.util.concurrent.Future;

public class UolAuthenticationImpl extends NullManagementBase implements KiwiAuthenticationUolManagement {

	public UolAuthenticationImpl() {
		super("KiwiAuthenticationUolManagement");
	}

	@Override
	public String getWebViewCallbackUrlScheme() {
		reportUnavailable("getWebViewCallbackUrlScheme");
		// An empty scheme rather than null, so string calls on the result do not throw.
		return "";
	}

	@Override
	public Future<UolStartAuthenticationFlowResponse> startAuthenticationFlow() {
		reportUnavailable("UolStartAuthenticationFlowResponse");
		return FutureFactory.completedFuture(UolStartAuthenticationFlowResponse.class, new UolStartAuthenticationFlowResponse());
	}

	@Override
	public UolAuthenticationFlowResult parseAuthenticationResult(URI uri) {
		reportUnavailable("parseAuthenticationResult");
		return new UolAuthenticationFlowResult();
	}
}
