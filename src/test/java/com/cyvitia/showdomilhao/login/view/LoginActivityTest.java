/*
 * Drives LoginActivity under Robolectric through its Facebook button, then feeds the outcome back
 * with callOnActivityResult and LoginManager.REQUEST_CODE, as if the Facebook screen had returned.
 * The cancel test idles the main looper after the click and again after the result, so queued UI
 * work runs before the screen text is searched. The success test repeats the whole login twice
 * with one token and one profile, then compares the KIWI_ACCOUNT_ID that each pass leaves behind.
 * shows walks the view tree looking for a TextView with exactly the expected text.
 */
package com.cyvitia.showdomilhao.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.main.view.MainActivity;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import standin.StandIn;

/**
 * A Facebook login of a new account signs it up and reaches the main screen, as does the next login
 * of that account; a login the user cancels is told on the login screen and goes nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void cancelledFacebookLoginIsReported() {
        // The other test sets a token through this same static setter, so the sign-in result is
        // cleared before the activity is built.
        LoginManager.setSignInResult(null);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();

        activity.findViewById(R.id.login_facebook_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).callOnActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.cancelled_facebook_login)));
        // No next started activity means the cancel kept the user on the login screen instead of
        // opening MainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newThenExistingFacebookAccountReachesTheMainScreen() throws Exception {
        // A random id gives each run a new Facebook account, so the first pass goes through
        // sign-up instead of finding an account left by an earlier run.
        String id = UUID.randomUUID().toString();
        LoginManager.setSignInResult(new AccessToken("token-" + id, new HashSet<>(Arrays.asList("public_profile", "email"))));
        GraphRequest.setStandInMe(new JSONObject().put("id", id).put("name", "Ana").put("email", "fb-" + id + "@example.com"));

        String[] accounts = new String[2];
        for (int login = 0; login < 2; login++) {
            // Cleared before each pass, so the id read after the pass comes from that pass's login
            // and not from the pass before it.
            AppApplication.KIWI_ACCOUNT_ID = "";
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            activity.findViewById(R.id.login_facebook_button).performClick();
            shadowOf(activity).callOnActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, null);
            StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            accounts[login] = AppApplication.KIWI_ACCOUNT_ID;
        }
        assertFalse(accounts[0].isEmpty());
        // Equal ids show that the second login found the account the first one created and did not
        // make another.
        assertEquals(accounts[0], accounts[1]);
    }

    /**
     * Depth-first search from the given view that returns true at the first TextView whose whole
     * text equals text. A partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
