package com.cyvitia.showdomilhao.core.appSession;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.home.HomeMVP;
import com.cyvitia.showdomilhao.home.business.SharedPrefsStepSession;
import com.cyvitia.showdomilhao.login.LoginMVP;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;

/**
 * AppSession - Application Session Bean
 * AppSession is the application session bean that holds all the session beans that we need
 * during our application lifecycle.
 *
 * Step Session
 *
 * Login Session
 *
 */
public class AppSession implements AppSessionMVP.Session{

    private final HomeMVP.Session stepSession;
    private final LoginMVP.Session loginSession;

    // Factory method
    @NonNull
    public static AppSession newInstance(@NonNull Context context) {
        // Each call builds a new AppSession. Both fields are final, so the sessions it holds are
        // fixed at construction.
        return new AppSession(context);
    }

    // Constructor
    private AppSession(@NonNull Context context) {
        // The login session comes from getInstance and ignores the context; only the step session
        // is built from the given context.
        loginSession = SharedPrefsLoginSession.getInstance();
        stepSession = SharedPrefsStepSession.newInstance(context);
    }

    // Getters
    @NonNull
    @Override
    public HomeMVP.Session getStepSession() {
        return stepSession;
    }

    @NonNull
    @Override
    public LoginMVP.Session getLoginSession() {
        return loginSession;
    }
}
