package com.drabeza.kiwi.sdk.api.model.auth.msisdn;

import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
public interface MsisdnPinAuthenticationSignInListener {

    void onSuccess(SignInResponse p0);

    void onError(SignInResponse p0);
}
