package com.drabeza.kiwi.sdk.api.model.auth;

public interface SignInWithTokenCallback {

    void onSuccess(SignInWithTokenResponse signInWithTokenResponse);

    void onError(SignInWithTokenResultStatus signInWithTokenResultStatus);
}
