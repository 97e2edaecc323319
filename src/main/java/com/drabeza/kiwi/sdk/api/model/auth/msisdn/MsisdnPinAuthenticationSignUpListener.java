package com.drabeza.kiwi.sdk.api.model.auth.msisdn;

import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;

public interface MsisdnPinAuthenticationSignUpListener {

    void onSuccess(SignUpResponse signUpResponse);

    void onError(SignUpResponse signUpResponse);
}
