package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowResponse;
import java.net.URI;
import java.util.concurrent.Future;

/**
 * Sign in with an UOL account through its web flow.
 */
public interface KiwiAuthenticationUolManagement {

    /**
     * URLs with this scheme end the web flow and go to parseAuthenticationResult.
     */
    String getWebViewCallbackUrlScheme();

    Future<UolStartAuthenticationFlowResponse> startAuthenticationFlow();

    /**
     * Synchronous: the result is returned directly, not through a Future.
     */
    UolAuthenticationFlowResult parseAuthenticationResult(URI uri);

}
