// Stand-in for Facebook Login (a sign-in service; no Facebook app or server is reached here).
// A login starts nothing: its answer is the sign-in result a test or the start command sets with
// setSignInResult (an access token, or null for a user who cancels). As with the real login, the
// answer reaches the registered callback when the caller hands the activity result of the login
// request (REQUEST_CODE) to its CallbackManager. With no result set, the login fails.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    public static final int REQUEST_CODE = 64206;

    private static final LoginManager INSTANCE = new LoginManager();
    private static boolean resultSet;
    private static String signInToken;

    private LoginCallbackManager callbackManager;
    private boolean loginPending;
    private String accessToken;

    public static void setSignInResult(String accessToken) {
        resultSet = true;
        signInToken = accessToken;
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = (LoginCallbackManager) callbackManager;
        this.callbackManager.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        ((LoginCallbackManager) callbackManager).callback = null;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn();
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn();
    }

    public void logInWithPublishPermissions(Fragment fragment, Collection<String> permissions) {
        logIn();
    }

    public void logOut() {
        accessToken = null;
    }

    private void logIn() {
        loginPending = true;
    }

    public static class LoginCallbackManager implements CallbackManager {

        private FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || !INSTANCE.loginPending || callback == null) {
                return false;
            }
            INSTANCE.loginPending = false;
            if (!resultSet) {
                callback.onError(new FacebookException("No sign-in result was set for the Facebook login stand-in"));
            } else if (signInToken == null || resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                INSTANCE.accessToken = signInToken;
                callback.onSuccess(new LoginResult(new AccessToken(signInToken)));
            }
            return true;
        }
    }
}
