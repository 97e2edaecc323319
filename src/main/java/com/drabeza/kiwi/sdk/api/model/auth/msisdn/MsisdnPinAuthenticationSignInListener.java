package com.drabeza.kiwi.sdk.api.model.auth.msisdn;

import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;

/**
 * Hears a sign in with phone number and PIN.
 */
public interface MsisdnPinAuthenticationSignInListener {

    /**
     * onError gets the same SignInResponse type as onSuccess. Read its statuses to find out why
     * the sign-in failed.
     */
    void onSuccess(SignInResponse signInResponse);

    void onError(SignInResponse signInResponse);
}
