/*
 * Declares the contracts for the login screen. The View is driven by the presenter for navigation,
 * messages and a loading indicator. The Presenter exposes the click and navigation entry points.
 * The Session persists the logged user together with logged-in and pro flags, and also hands out
 * the home step session, so one object gives access to both stores. UseCases and Model declare no
 * members.
 */
package com.cyvitia.showdomilhao.login;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.home.HomeMVP;
import com.cyvitia.showdomilhao.login.business.LoginFlow;
import com.cyvitia.showdomilhao.login.model.LoggedUser;

public interface LoginMVP
{
    interface UseCases
    {

    }

    interface Model
    {

    }

    interface View
    {
        void navigateToSignIn();

        void navigateToSignUp();

        void navigateToMain();

        void navigateToBillingFlow();

        void presentMessage(@StringRes int message);

        void presentUnknownError();

        void stopLoadingIndicator();

        void showLoadingIndicator();

        LoginFlow getLoginFlow();
    }

    interface Presenter extends Base.Presenter
    {
        void onClickBtConfirmEmail(String email);

        void onClickBtLoginFacebook(@NonNull Activity activity);

        void navigateToFlow(@NonNull LoginFlow loginFlow);
    }

    interface Session
    {
        void create(@NonNull LoggedUser user);

        /**
         * The shown shared-preferences implementation stores this boolean as the logged-in flag
         * and returns whether the write was committed.
         */
        boolean create(@NonNull LoggedUser user, boolean shouldKeepOnAppResume);

        void setLoggedIn(boolean isLoggedIn);

        boolean isLogged();

        void setIsPro(boolean isPro);

        boolean isPro();

        LoggedUser getLoggedUser();

        @NonNull String userId();

        @NonNull String userName();

        void clear();

        @NonNull HomeMVP.Session getStepSession();
    }
}
