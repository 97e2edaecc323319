package com.drabeza.kiwi.sdk.api.model.auth.msisdn;

import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;

/**
 * Hears a sign up with phone number and PIN.
 */
public interface MsisdnPinAuthenticationSignUpListener {

    /**
     * onError gets a SignUpResponse like onSuccess does. Its statuses tell the outcomes apart.
     */
    void onSuccess(SignUpResponse signUpResponse);

    void onError(SignUpResponse signUpResponse);
}
