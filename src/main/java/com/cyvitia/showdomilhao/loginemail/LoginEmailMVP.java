/*
 * Contract of the e-mail screen. The view offers password visibility, two modes, loading, four
 * error messages and navigation, and it reports which login flow it belongs to. The presenter
 * receives the typed values and the button clicks.
 */
package com.cyvitia.showdomilhao.loginemail;

import android.support.annotation.StringRes;

import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.login.SignType;
import com.cyvitia.showdomilhao.login.business.LoginFlow;

/**
 * Contract between the e-mail sign-in/sign-up screen and its presenter.
 */
public interface LoginEmailMVP {

    interface View {
        void showPassword();

        void hidePassword();

        void setTypedEmail(String email);

        void navigateToBillingFlow();

        void navigateToMain();

        void presentBadCredentialError();

        void presentNotValidatedCredentialError();

        void presentCredentialAlreadyExistsError();

        void presentUnknownError();

        void showLoadingIndicator();

        void stopLoadingIndicator();

        void setSignUpMode();

        void setSignInMode();

        /**
         * Takes a string resource id, not the URL itself.
         */
        void redirectToUrl(@StringRes int urlResource);

        /**
         * The presenter reads this after a sign-in without a valid subscription, to choose between
         * the billing flow and the main screen.
         */
        LoginFlow getLoginFlow();
    }

    interface Presenter extends Base.Presenter {
        void bindTypedEmail(String email);

        void setSignType(SignType signType);

        void onClickBtShowPassword();

        void onClickBtLoginWithEmail(String email, String password);

        void onClickBtCreateNewAccount(String email, String password);

        void onClickBtPasswordRecover();
    }
}
