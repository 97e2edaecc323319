package com.drabeza.kiwi.sdk.api.model.auth;

public interface SignInWithTokenCallback {

    void onSuccess(SignInWithTokenResponse p0);

    void onError(SignInWithTokenResultStatus p0);
}
