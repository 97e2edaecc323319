/*
 * Builds LoginEmailPresenter on a View stub that logs each callback it receives into calls. The
 * test checks that each of two bad inputs ends in a single presentBadCredentialError with nothing
 * else logged. Loading, stopLoading and the navigation callbacks would also be logged, so the
 * exact list string proves the presenter stopped at its own checks.
 */
package com.cyvitia.showdomilhao.loginemail.presenter;

import static org.junit.Assert.assertEquals;

import com.cyvitia.showdomilhao.login.business.LoginFlow;
import com.cyvitia.showdomilhao.loginemail.LoginEmailMVP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A sign-in or sign-up with an empty field or a malformed address never reaches the SDK. */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailPresenterTest {

    /**
     * Callback names in call order; the callbacks that set text, modes or URLs log nothing.
     */
    private final List<String> calls = new ArrayList<>();

    private final LoginEmailPresenter presenter = new LoginEmailPresenter(new LoginEmailMVP.View() {
        @Override public void showPassword() { calls.add("showPassword"); }
        @Override public void hidePassword() { calls.add("hidePassword"); }
        @Override public void setTypedEmail(String email) { }
        @Override public void navigateToBillingFlow() { calls.add("billing"); }
        @Override public void navigateToMain() { calls.add("main"); }
        @Override public void presentBadCredentialError() { calls.add("badCredential"); }
        @Override public void presentNotValidatedCredentialError() { calls.add("notValidated"); }
        @Override public void presentCredentialAlreadyExistsError() { calls.add("exists"); }
        @Override public void presentUnknownError() { calls.add("unknown"); }
        @Override public void showLoadingIndicator() { calls.add("loading"); }
        @Override public void stopLoadingIndicator() { calls.add("stopLoading"); }
        @Override public void setSignUpMode() { }
        @Override public void setSignInMode() { }
        @Override public void redirectToUrl(int urlResource) { }
        @Override public LoginFlow getLoginFlow() { return LoginFlow.Main; }
    });

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeAnyCall() {
        // A well-formed address with an empty password covers the sign-in check; the next line
        // covers a malformed address with a password on sign-up.
        presenter.onClickBtLoginWithEmail("ana@example.com", "");
        presenter.onClickBtCreateNewAccount("ana@", "secret1");

        // Exactly two entries, one error per attempt. No loading or stopLoading entry appears, as
        // one would if a request had been started.
        assertEquals("[badCredential, badCredential]", calls.toString());
    }
}
