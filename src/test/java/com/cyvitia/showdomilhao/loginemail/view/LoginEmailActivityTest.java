/*
 * Runs LoginEmailActivity under Robolectric, reached either from LoginActivity's confirm-email
 * button or from an Intent carrying LOGIN_EMAIL. The long test takes one address through sign-up,
 * a sign-in with the wrong password and a sign-in with the right one. Each step uses a newly built
 * activity, so only server-side state links the steps. open points an intent at LoginEmailActivity
 * and types the password; assertMainOpened waits for a start of MainActivity and checks it; shows
 * searches the view tree for exact text.
 */
package com.cyvitia.showdomilhao.loginemail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.login.view.LoginActivity;
import com.cyvitia.showdomilhao.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import standin.StandIn;

/**
 * A new address signs up from the login screen and reaches the main screen; then it signs in with its
 * password only. An empty password is refused by the screen, before any sign-in request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailActivityTest {

    @Test
    public void emptyPasswordIsRefusedWithoutSigningIn() {
        LoginEmailActivity activity = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_email_email_edittext)).setText("ana@example.com");

        activity.findViewById(R.id.login_email_sign_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The test takes the latest dialog staying null as the sign that the refused click did not
        // go on to a request.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.incorrect_user_password)));
    }

    @Test
    public void newAddressSignsUpThenSignsInOnlyWithItsPassword() throws Exception {
        // The random part makes the address new to the server, so LoginActivity sends it to
        // sign-up instead of sign-in.
        String email = "ana-" + UUID.randomUUID() + "@example.com";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email_edittext)).setText(email);
        login.findViewById(R.id.login_confirm_email_button).performClick();
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        LoginEmailActivity signUp = open(shadowOf(login).getNextStartedActivity(), "secret1");
        // The visible sign-up button confirms the screen opened in sign-up mode for the new
        // address.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.login_email_sign_up_btn).getVisibility());
        signUp.findViewById(R.id.login_email_sign_up_btn).performClick();
        assertMainOpened(signUp);

        // The intent holds only the address under LOGIN_EMAIL, the way a returning user reaches
        // the screen. It is reused for both attempts, and open sets its class each time.
        Intent signInIntent = new Intent().putExtra("LOGIN_EMAIL", email);
        LoginEmailActivity wrong = open(signInIntent, "wrong");
        wrong.findViewById(R.id.login_email_sign_in_button).performClick();
        // The error text is awaited instead of checked at once, because the wrong password is
        // refused only after the sign-in request answers.
        StandIn.await(() -> shows(wrong.getWindow().getDecorView(), wrong.getString(R.string.incorrect_user_password)));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginEmailActivity right = open(signInIntent, "secret1");
        right.findViewById(R.id.login_email_sign_in_button).performClick();
        assertMainOpened(right);
    }

    /**
     * Setting the class on the given intent lets both the intent LoginActivity started and a
     * hand-built one open LoginEmailActivity. The password is typed after setup, so the view
     * exists by then.
     */
    private static LoginEmailActivity open(Intent intent, String password) {
        intent.setClass(RuntimeEnvironment.getApplication(), LoginEmailActivity.class);
        LoginEmailActivity activity = Robolectric.buildActivity(LoginEmailActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.login_email_password_edittext)).setText(password);
        return activity;
    }

    /**
     * peek waits without consuming the intent; get then takes it so its target class can be
     * compared.
     */
    private static void assertMainOpened(LoginEmailActivity activity) throws InterruptedException {
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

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
