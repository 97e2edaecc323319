package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login manager (Facebook sign-in is a sign-in service): no
 * Facebook app or page is opened. A login answers, on the main thread, what the test or the start
 * command set with setStandInResult: a token (signed in; the token holds what the user granted),
 * or cancelled; with nothing set it fails.
 */
public class LoginManager {

    private static LoginManager instance;

    private static boolean resultSet;
    private static AccessToken standInToken;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The answer of the next logins: a token, or null for "the user cancelled". */
    public static void setStandInResult(AccessToken token) {
        resultSet = true;
        standInToken = token;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (!resultSet) {
                    target.onError(new FacebookException("no Facebook sign-in answer set"));
                } else if (standInToken == null) {
                    target.onCancel();
                } else {
                    AccessToken.setCurrentAccessToken(standInToken);
                    target.onSuccess(new LoginResult(standInToken));
                }
            }
        });
    }
}
