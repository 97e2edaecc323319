/*
 * The presenter is created last in onCreate, after both click listeners are set; the listeners
 * only read it when clicked. The presenter drives navigation through the View methods.
 * navigateToSignIn and navigateToSignUp open the e-mail screen with the typed address, the sign-up
 * flag and the current flow. navigateToMain marks the session logged in, and navigateToBillingFlow
 * starts CompeteActivity for a result. Every activity result goes to the presenter first, and the
 * return from CompeteActivity then always continues to the main screen.
 */
package com.cyvitia.showdomilhao.login.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.compete.view.CompeteActivity;
import com.cyvitia.showdomilhao.login.LoginMVP;
import com.cyvitia.showdomilhao.login.business.LoginFlow;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.login.presenter.LoginPresenter;
import com.cyvitia.showdomilhao.loginemail.view.LoginEmailActivity;
import com.cyvitia.showdomilhao.main.view.MainActivity;

/**
 * Login choice: an e-mail address (checked, then sign-in or sign-up by e-mail) or Facebook. The
 * flow asked for under LOGIN_FLOW decides where a user without subscription goes next.
 */
public class LoginActivity extends AppCompatActivity implements LoginMVP.View {

    /**
     * Matched in onActivityResult to recognise the return from CompeteActivity started by
     * navigateToBillingFlow, as on the e-mail screen.
     */
    public static final int REQUEST_CODE_COMPETE_ACTIVITY = 1000;

    EditText mEmailEditText;

    LoginPresenter mLoginPresenter;
    ProgressDialog mProgressDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        mEmailEditText = findViewById(R.id.login_email_edittext);
        findViewById(R.id.login_confirm_email_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The raw text is passed untrimmed; checking the address is up to the presenter.
                mLoginPresenter.onClickBtConfirmEmail(mEmailEditText.getText().toString());
            }
        });
        findViewById(R.id.login_facebook_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mLoginPresenter.onClickBtLoginFacebook(LoginActivity.this);
            }
        });

        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate(savedInstanceState);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLoginPresenter.onActivityResult(requestCode, resultCode, data);
        // Neither the result code nor the data is checked, so a cancelled CompeteActivity also
        // leads to the main screen.
        if (requestCode == REQUEST_CODE_COMPETE_ACTIVITY) {
            navigateToMain();
        }
    }

    @Override public void navigateToSignIn() {
        navigateToLoginEmail(false);
    }

    @Override public void navigateToSignUp() {
        navigateToLoginEmail(true);
    }

    private void navigateToLoginEmail(boolean isSignUp) {
        Intent intent = new Intent(this, LoginEmailActivity.class);
        intent.putExtra(LoginPresenter.EXTRA_LOGIN_EMAIL, mEmailEditText.getText().toString());
        intent.putExtra(LoginPresenter.EXTRA_IS_SIGN_UP, isSignUp);
        // The flow this screen was started with is forwarded, so the e-mail screen works from the
        // same flow value.
        intent.putExtra(LoginPresenter.EXTRA_LOGIN_FLOW, getLoginFlow().getFlow());
        startActivity(intent);
    }

    @Override public void navigateToMain() {
        // The logged-in flag is saved before the main screen is started.
        SharedPrefsLoginSession.getInstance().setLoggedIn(true);
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override public void navigateToBillingFlow() {
        startActivityForResult(new Intent(this, CompeteActivity.class), REQUEST_CODE_COMPETE_ACTIVITY);
    }

    @Override public void presentMessage(@StringRes int message) {
        Snackbar.make(mEmailEditText, getString(message), Snackbar.LENGTH_LONG).show();
    }

    @Override public void presentUnknownError() {
        presentMessage(R.string.error_default);
    }

    @Override public void showLoadingIndicator() {
        // Each call creates a new dialog and the field keeps only the latest one, so
        // stopLoadingIndicator dismisses only the most recent dialog shown.
        mProgressDialog = ProgressDialog.show(this, getString(R.string.loading), getString(R.string.please_wait), true);
    }

    @Override public void stopLoadingIndicator() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override public LoginFlow getLoginFlow() {
        // If the starting intent lacks the extra, the number of LoginFlow.Main is read instead
        // before it is turned back into a LoginFlow.
        return LoginFlow.fromInt(getIntent().getIntExtra(LoginPresenter.EXTRA_LOGIN_FLOW, LoginFlow.Main.getFlow()));
    }
}
