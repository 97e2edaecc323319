/*
 * Drives LoginPresenter's Facebook login with LoginManager.setSignInResult and
 * GraphRequest.setStandInMe answering at once: a token with the given permissions, and a profile
 * with an id and a name. The view records each navigation, message and loading call in calls, so
 * each test checks the exact sequence the presenter produced.
 */
package com.cyvitia.showdomilhao.login.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.login.LoginMVP;
import com.cyvitia.showdomilhao.login.business.LoginFlow;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** A Facebook login goes on to the account only with the profile and e-mail permissions and an address. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    /**
     * This holds strings for navigations and Integer resource ids for messages, so one list
     * compares against both.
     */
    private final List<Object> calls = new ArrayList<>();

    private final LoginPresenter presenter = new LoginPresenter(new LoginMVP.View() {
        @Override public void navigateToSignIn() { calls.add("signIn"); }
        @Override public void navigateToSignUp() { calls.add("signUp"); }
        @Override public void navigateToMain() { calls.add("main"); }
        @Override public void navigateToBillingFlow() { calls.add("billing"); }
        @Override public void presentMessage(int message) { calls.add(message); }
        @Override public void presentUnknownError() { calls.add("unknown"); }
        @Override public void stopLoadingIndicator() { }
        @Override public void showLoadingIndicator() { calls.add("loading"); }
        @Override public LoginFlow getLoginFlow() { return LoginFlow.Main; }
    });

    private void logInWithFacebook(String... permissions) throws Exception {
        LoginManager.setSignInResult(new AccessToken("token-1", new HashSet<>(Arrays.asList(permissions))));
        // The profile has no e-mail, so even with the permission granted the address check must
        // fail.
        GraphRequest.setStandInMe(new JSONObject().put("id", "fb-1").put("name", "Ana"));
        presenter.onClickBtLoginFacebook(Robolectric.buildActivity(Activity.class).get());
        // The login result is passed back by hand with LoginManager's request code, as the hosting
        // activity would forward it.
        presenter.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, null);
        // Idling runs whatever the presenter posted to the main looper before calls is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginWithoutTheEmailPermissionIsRefused() throws Exception {
        logInWithFacebook("public_profile");
        // Only the permission message is recorded: no loading indicator and no navigation.
        assertEquals(Arrays.<Object>asList(R.string.facebook_permission_error), calls);
    }

    @Test
    public void profileWithoutEmailIsRefused() throws Exception {
        logInWithFacebook("public_profile", "email");
        // With both permissions but no address, only the e-mail error is recorded.
        assertEquals(Arrays.<Object>asList(R.string.facebook_email_error), calls);
    }
}
