package com.cyvitia.showdomilhao.core.appSession;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.home.HomeMVP;
import com.cyvitia.showdomilhao.login.LoginMVP;

/**
 * AppSessionMVP
 *
 * This is not a Full MVP Interface, this is structure to define an application session
 *
 * This application beans are acting as a Session Domain Layer
 *
 * Step Session Domain Layer
 *
 * Login Session Domain Layer
 *
 */
public interface AppSessionMVP {

    /**
     * Both getters are NonNull, so an implementation must always hand back a session object, never
     * null.
     */
    interface Session {

        @NonNull
        HomeMVP.Session getStepSession();

        @NonNull
        LoginMVP.Session getLoginSession();
    }
}
