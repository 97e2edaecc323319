package com.drabeza.kiwi.sdk.api.model.auth.msisdn;

import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
public interface MsisdnPinAuthenticationSignUpListener {

    void onSuccess(SignUpResponse p0);

    void onError(SignUpResponse p0);
}
