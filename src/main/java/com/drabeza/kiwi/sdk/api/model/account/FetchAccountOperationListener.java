package com.drabeza.kiwi.sdk.api.model.account;

/**
 * Hears a failed account fetch.
 */
public interface FetchAccountOperationListener {

    /**
     * This is shared by the profile, context and subscriptions listeners. Each of those adds only
     * its own onSuccess.
     */
    void onError(FetchAccountResponse response);
}
