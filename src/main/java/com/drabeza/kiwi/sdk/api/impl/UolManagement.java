/*
 * Wraps UolAuthenticationFlow for the Uol login flow. Only startAuthenticationFlow runs on
 * AsyncExecutor and returns a Future. The callback scheme lookup and parsing of a callback URI run
 * on the caller's thread. All three methods use the same flow instance looked up in the
 * constructor.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationUolManagement;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowResponse;
import com.drabeza.kiwi.sdk.auth.uol.UolAuthenticationFlow;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;

import java.net.URI;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class UolManagement implements KiwiAuthenticationUolManagement {

	private final Context context;
	private final UolAuthenticationFlow uolAuth;

	public UolManagement(Context context) {
		this.context = context;
		this.uolAuth = UolAuthenticationFlow.getInstance(context);
	}

	@Override
	public String getWebViewCallbackUrlScheme() {
		// The callback scheme comes from the same flow object that later parses the callback, so
		// the two stay consistent.
		return uolAuth.getSchemeName();
	}

	@Override
	public Future<UolStartAuthenticationFlowResponse> startAuthenticationFlow() {
		return AsyncExecutor.submit(new Callable<UolStartAuthenticationFlowResponse>() {
			@Override
			public UolStartAuthenticationFlowResponse call() throws Exception {
				// Starting the flow happens off the caller's thread, and the response is delivered
				// through the Future.
				return uolAuth.startAuthentication();
			}
		});
	}

	@Override
	public UolAuthenticationFlowResult parseAuthenticationResult(URI callbackUri) {
		// The callback URI is parsed synchronously, and the result is returned directly rather
		// than through a Future.
		return uolAuth.parseResult(callbackUri);
	}
	
}
