package com.drabeza.kiwi.sdk.api.model.auth;

/**
 * Hears a sign in with an authentication token.
 */
public interface SignInWithTokenCallback {

    void onSuccess(SignInWithTokenResponse signInWithTokenResponse);

    /**
     * onError receives only the status enum, with no response object or profile.
     */
    void onError(SignInWithTokenResultStatus signInWithTokenResultStatus);
}
