/*
 * Email sign-in and sign-up screen that hands the user's input to LoginEmailPresenter and carries
 * out the UI calls the presenter makes back. onCreate reads the intent extras "LOGIN_EMAIL" and
 * "IS_SIGN_UP" and passes them to the presenter. getLoginFlow reads "LOGIN_FLOW" when asked. Click
 * handlers forward the raw text of the email and password fields. The presenter then drives
 * password visibility, sign-in or sign-up mode, error snackbars, the loading dialog and
 * navigation. Navigation opens MainActivity directly, or first opens CompeteActivity for a result,
 * after which onActivityResult opens MainActivity.
 */
package com.cyvitia.showdomilhao.loginemail.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.Keyboard;
import com.cyvitia.showdomilhao.compete.view.CompeteActivity;
import com.cyvitia.showdomilhao.login.SignType;
import com.cyvitia.showdomilhao.login.business.LoginFlow;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.loginemail.LoginEmailMVP;
import com.cyvitia.showdomilhao.loginemail.presenter.LoginEmailPresenter;
import com.cyvitia.showdomilhao.main.view.MainActivity;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

import ru.katso.livebutton.LiveButton;

public class LoginEmailActivity extends AppCompatActivity implements LoginEmailMVP.View {

    /**
     * Request code for CompeteActivity; onActivityResult checks for it before opening
     * MainActivity.
     */
    public static final int REQUEST_CODE_COMPETE_ACTIVITY = 1000;

    @BindView(R.id.login_email_email_edittext) EditText mEmailEditText;
    @BindView(R.id.login_email_password_edittext) EditText mPasswordEditText;

    @BindView(R.id.login_email_show_password_btn) FontTextView mShowPasswordTextView;

    @BindView(R.id.login_email_sign_up_btn) LiveButton signUpButton;
    @BindView(R.id.login_email_sign_in_button) LiveButton signInButton;

    @BindView(R.id.toolbar_login_email) Toolbar loginToolbar;

    /**
     * Created in onCreate; every click handler and getter call goes through it, so they all rely
     * on onCreate having run first.
     */
    LoginEmailPresenter mLoginEmailPresenter;
    /**
     * Assigned only by showLoadingIndicator; stopLoadingIndicator dismisses the dialog most
     * recently stored here.
     */
    ProgressDialog mProgressDialog;

    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_email_activity);

        // Binding must come before setSupportActionBar, because loginToolbar and the other
        // @BindView fields stay null until ButterKnife assigns them.
        ButterKnife.bind(this);
        setSupportActionBar(loginToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mLoginEmailPresenter = new LoginEmailPresenter(this);
        // The presenter gets onCreate before any setter below, so its state exists when the typed
        // email and sign type arrive.
        mLoginEmailPresenter.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // presenter unchanged.
        String email = getIntent().getStringExtra("LOGIN_EMAIL");
        mLoginEmailPresenter.bindTypedEmail(email);

        // A missing "IS_SIGN_UP" extra defaults to false, so the screen starts in sign-in mode
        // unless the caller asks for sign-up.
        if (getIntent().getBooleanExtra("IS_SIGN_UP", false)) {
            mLoginEmailPresenter.setSignType(SignType.SignUp);
        } else {
            mLoginEmailPresenter.setSignType(SignType.SignIn);
        }
    }

    @OnClick(R.id.login_email_show_password_btn) void onClickBtShowPassword (View sourceView) {
        mLoginEmailPresenter.onClickBtShowPassword();
    }

    @OnClick(R.id.login_email_sign_in_button) void onClickBtLoginWithEmail (View sourceView) {
        // The field text is sent untrimmed; any validation of email or password happens in the
        // presenter.
        mLoginEmailPresenter.onClickBtLoginWithEmail(mEmailEditText.getText().toString(), mPasswordEditText.getText().toString());
    }

    @OnClick(R.id.login_email_sign_up_btn) void onClickBtCreateAccount () {
        mLoginEmailPresenter.onClickBtCreateNewAccount(mEmailEditText.getText().toString(), mPasswordEditText.getText().toString());
    }

    @OnClick(R.id.recover_password_button) void onClickRecoverPassword () {
        mLoginEmailPresenter.onClickBtPasswordRecover();
    }

    @Override public void showPassword () {
        mShowPasswordTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.login_email_hide_password_background));
        mShowPasswordTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        mShowPasswordTextView.setText(R.string.hide_password_text);
        // HideReturnsTransformationMethod shows the password as plain text. The caret is then
        // moved back to the end so the user keeps typing where they left off.
        mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        setFocusOnLastCharacter(mPasswordEditText);
    }

    @Override public void hidePassword () {
        mShowPasswordTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.login_email_show_password_background));
        mShowPasswordTextView.setTextColor(ContextCompat.getColor(this, R.color.twilight_blue));
        mShowPasswordTextView.setText(R.string.show_password_text);
        // PasswordTransformationMethod masks the characters again; the caret is reset to the end
        // just as in showPassword.
        mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        setFocusOnLastCharacter(mPasswordEditText);
    }

    @Override public void setTypedEmail (String email) {
        mEmailEditText.setText(email);
        setFocusOnLastCharacter(mEmailEditText);
    }

    @Override public void navigateToBillingFlow () {
        startActivityForResult(new Intent(this, CompeteActivity.class), REQUEST_CODE_COMPETE_ACTIVITY);
    }

    @Override public void navigateToMain () {
        // The shared login session is marked logged in before MainActivity starts.
        SharedPrefsLoginSession.getInstance().setLoggedIn(true);
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Puts the caret after the last character of any EditText, whatever the parameter name says;
     * for "abc" the length is 3, so setSelection(3) leaves the caret after "c".
     */
    public void setFocusOnLastCharacter (EditText passwordEdittext) {
        int pos = passwordEdittext.getText().length();
        passwordEdittext.setSelection(pos);
    }

    @Override public void presentBadCredentialError () {
        // The soft keyboard is hidden before the snackbar, anchored on the password field, is
        // shown.
        Keyboard.hideSoftKeyBoard(this);
        Snackbar.make(mPasswordEditText, getString(R.string.incorrect_user_password), Snackbar.LENGTH_LONG).show();
    }

    @Override public void presentNotValidatedCredentialError () {
        Keyboard.hideSoftKeyBoard(this);
        Snackbar.make(mPasswordEditText, getString(R.string.email_not_validated_message), Snackbar.LENGTH_LONG).show();
    }

    @Override public void presentCredentialAlreadyExistsError () {
        Keyboard.hideSoftKeyBoard(this);
        Snackbar.make(mPasswordEditText, getString(R.string.login_email_already_exists), Snackbar.LENGTH_LONG).show();
    }

    @Override public void presentUnknownError () {
        Keyboard.hideSoftKeyBoard(this);
        Snackbar.make(mPasswordEditText, getString(R.string.error_default), Snackbar.LENGTH_LONG).show();
    }

    @Override public void showLoadingIndicator () {
        // The dialog is indeterminate (last argument true) and is kept in mProgressDialog so
        // stopLoadingIndicator can dismiss it.
        mProgressDialog = ProgressDialog.show(this, getString(R.string.loading), getString(R.string.please_wait), true);
    }

    @Override public void stopLoadingIndicator () {
        mProgressDialog.dismiss();
    }

    @Override public void setSignUpMode () {
        // Each mode shows exactly one of the two action buttons and sets a matching toolbar title.
        signInButton.setVisibility(View.GONE);
        signUpButton.setVisibility(View.VISIBLE);
        loginToolbar.setTitle(R.string.login_choose_password);
    }

    @Override public void setSignInMode () {
        signInButton.setVisibility(View.VISIBLE);
        signUpButton.setVisibility(View.GONE);
        loginToolbar.setTitle(R.string.login_toolbar_title);
    }

    @Override public void redirectToUrl (int urlResource) {
        // urlResource is a string resource id; its text is parsed as a Uri and opened with
        // ACTION_VIEW by whatever app handles it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlResource)));
        startActivity(browserIntent);
    }

    @Override public LoginFlow getLoginFlow () {
        // Reads "LOGIN_FLOW" as an int and falls back to the ordinal of LoginFlow.Main when the
        // extra is absent.
        return LoginFlow.fromInt(getIntent().getIntExtra("LOGIN_FLOW", LoginFlow.Main.ordinal()));
    }

    @Override protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code, cancellation included, leads on to
        // MainActivity.
        if (requestCode == REQUEST_CODE_COMPETE_ACTIVITY) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
