// Stand-in for Facebook's FacebookCallback (Facebook login is a sign-in service; see login.LoginManager).
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
