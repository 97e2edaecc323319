/*
 * Validates the typed credentials, calls the auth helper, and then walks a chain of callbacks:
 * sign-in, local account refresh, subscription check, and for subscribers a profile sync before
 * the main screen. Sign-up reuses the same sign-in callback once the account is created, so both
 * buttons end in the same chain. The email field is stored before each call because the shared
 * callback reads it for the login event.
 */
package com.cyvitia.showdomilhao.loginemail.presenter;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.ApplicationUtilities;
import com.cyvitia.showdomilhao.core.auth.KiwiAuthenticationHelper;
import com.cyvitia.showdomilhao.core.auth.callback.SignInResponseCallback;
import com.cyvitia.showdomilhao.core.auth.callback.SignUpResponseCallback;
import com.cyvitia.showdomilhao.core.auth.callback.SyncUserProfileCallback;
import com.cyvitia.showdomilhao.core.auth.callback.UpdateLocalAccountInformationCallback;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.billing.KiwiBillingHelper;
import com.cyvitia.showdomilhao.core.billing.callback.UserHasValidSubscriptionCallback;
import com.cyvitia.showdomilhao.login.SignType;
import com.cyvitia.showdomilhao.login.business.LoginFlow;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.loginemail.LoginEmailMVP;
import com.cyvitia.showdomilhao.track.dito.DitoHelper;
import com.cyvitia.showdomilhao.track.event.LoginEvent;

/**
 * E-mail sign-in and sign-up: the SBT call, then the same account refresh, subscription check and
 * navigation as the Facebook login in LoginPresenter (subscribers to Main after a profile sync,
 * others by the login flow).
 */
public class LoginEmailPresenter extends BasePresenter implements LoginEmailMVP.Presenter {

    /**
     * Set once in the constructor; the callbacks report back through it.
     */
    LoginEmailMVP.View view;

    /**
     * Starts false, so the first press of the show-password button shows the password; each later
     * press flips it.
     */
    private boolean isPasswordVisible;

    /**
     * The last address sent to sign-in or sign-up, read by signInCallback for the login event.
     */
    private String email;

    public LoginEmailPresenter(LoginEmailMVP.View view) {
        this.view = view;
    }

    @Override
    public void bindTypedEmail(String email) {
        // Only fills the view's field; the stored email field is left unchanged.
        view.setTypedEmail(email);
    }

    @Override
    public void setSignType(SignType signType) {
        // Any value other than SignUp, null included, gives sign-in mode.
        if (signType == SignType.SignUp) {
            view.setSignUpMode();
        } else {
            view.setSignInMode();
        }
    }

    @Override
    public void onClickBtShowPassword() {
        isPasswordVisible = !isPasswordVisible;
        if (isPasswordVisible) {
            view.showPassword();
        } else {
            view.hidePassword();
        }
    }

    @Override
    public void onClickBtLoginWithEmail(final String email, String password) {
        // An empty field or a malformed address never reaches the SDK.
        if (!ApplicationUtilities.isEmailValid(email) || password.isEmpty()) {
            view.presentBadCredentialError();
            return;
        }

        // Stored before the call so that the shared callback can log this address on success.
        this.email = email;
        view.showLoadingIndicator();
        KiwiAuthenticationHelper.signInWithEmailAndPassword(email, password, signInCallback);
    }

    @Override
    public void onClickBtCreateNewAccount(final String email, final String password) {
        // Same checks as sign-in, so a bad address is reported as bad credentials rather than as a
        // sign-up error.
        if (!ApplicationUtilities.isEmailValid(email) || password.isEmpty()) {
            view.presentBadCredentialError();
            return;
        }

        this.email = email;
        view.showLoadingIndicator();
        KiwiAuthenticationHelper.signUpWithEmailAndPassword(email, password, new SignUpResponseCallback() {
            @Override
            public void onResponse(SbtSignUpResponse signUpResponse) {
                // A null response is handled like any unknown failure.
                if (signUpResponse == null) {
                    view.stopLoadingIndicator();
                    view.presentUnknownError();
                    return;
                }
                switch (signUpResponse.getStatus()) {
                    // The loading indicator stays on here, because the sign-in that follows
                    // continues the chain.
                    case SUCCESS:
                        // The new account is signed in straight away.
                        KiwiAuthenticationHelper.signInWithEmailAndPassword(email, password, signInCallback);
                        break;
                    // An existing address gets its own message; every other status goes to the
                    // default branch.
                    case ERROR_EMAIL_ALREADY_EXISTS:
                        view.stopLoadingIndicator();
                        view.presentCredentialAlreadyExistsError();
                        break;
                    default:
                        view.stopLoadingIndicator();
                        view.presentUnknownError();
                }
            }
        });
    }

    @Override
    public void onClickBtPasswordRecover() {
        view.redirectToUrl(R.string.recover_password_url);
    }

    /**
     * Shared by both buttons: the direct sign-in and the sign-in that follows a successful
     * sign-up.
     */
    SignInResponseCallback signInCallback = new SignInResponseCallback() {
        @Override
        public void onResponse(SbtSignInResponse signInResponse) {
            if (signInResponse == null) {
                view.stopLoadingIndicator();
                view.presentUnknownError();
                return;
            }
            switch (signInResponse.getStatus()) {
                case SUCCESS:
                    // The login event is sent before the account refresh, with the address saved
                    // in the email field.
                    LoginEvent.loginWithEmailEvent(email).send();
                    updateLocalAccountInfo();
                    view.stopLoadingIndicator();
                    break;
                case ERROR_INVALID_CREDENTIALS:
                    view.stopLoadingIndicator();
                    view.presentBadCredentialError();
                    break;
                default:
                    view.stopLoadingIndicator();
                    view.presentUnknownError();
            }
        }
    };

    private void updateLocalAccountInfo() {
        KiwiAuthenticationHelper.updateLocalAccountInformation(new UpdateLocalAccountInformationCallback() {
            @Override
            public void onSuccess(SbtProfile profile) {
                // The subscription check starts first; the profile is then passed to the tracking
                // helper with a null second argument.
                verifyUserSubscriptions();
                DitoHelper.getInstance().identify(profile, null);
            }

            @Override
            public void onError() {
                view.presentUnknownError();
            }
        });
    }

    /**
     * A valid subscription marks the session pro and goes through a profile sync before the main
     * screen. Otherwise the session is marked non-pro, and the view's login flow picks billing or
     * main.
     */
    private void verifyUserSubscriptions() {
        KiwiBillingHelper.userHasValidSubscription(new UserHasValidSubscriptionCallback() {
            @Override
            public void onResponse(boolean hasValidSubscription) {
                if (hasValidSubscription) {
                    // The pro flag is stored on every answer, true or false, before any
                    // navigation.
                    SharedPrefsLoginSession.getInstance().setIsPro(true);
                    syncUserProfile();
                } else {
                    SharedPrefsLoginSession.getInstance().setIsPro(false);
                    // Only the Billing flow sends a non-subscriber to the billing screen; any
                    // other flow opens the main screen.
                    if (view.getLoginFlow() == LoginFlow.Billing) {
                        view.navigateToBillingFlow();
                    } else {
                        view.navigateToMain();
                    }
                }
            }
        });
    }

    private void syncUserProfile() {
        // The sync answer carries no result to check: once it arrives, the indicator stops and the
        // main screen opens.
        KiwiAuthenticationHelper.syncUserProfile(new SyncUserProfileCallback() {
            @Override
            public void onResponse() {
                view.stopLoadingIndicator();
                view.navigateToMain();
            }
        });
    }
}
