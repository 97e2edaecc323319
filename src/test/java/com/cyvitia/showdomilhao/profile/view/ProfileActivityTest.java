/*
 * Checks the profile flow of a freshly signed-up account on ProfileActivity: the CEP lookup fills
 * the address and region, an empty number field blocks the continue button, and a complete form
 * opens ProfileSuccessActivity. A second open then shows the saved data. The helpers open the
 * screen and wait out its dialog, read and write fields by id, and search the whole view tree for
 * a message shown anywhere in the window.
 */
package com.cyvitia.showdomilhao.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.profilesuccess.view.ProfileSuccessActivity;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import standin.StandIn;

/**
 * The profile of a new account: the CEP fills in the address, a missing required field is refused,
 * the first fill is saved and reaches the profile-success screen (which back leaves for good), and
 * the next visit loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void firstFillIsSavedAndLoadedAgain() throws Exception {
        // A random address gives each run a new account, so the first open finds no saved profile.
        String email = "ana-" + UUID.randomUUID() + "@example.com";
        SbtSignUpRequest signUp = new SbtSignUpRequest();
        signUp.setEmail(email);
        signUp.setPassword("secret1");
        KiwiAuthenticationSbtManagement sbt = AppApplication.getInstance().getKiwiSDK().auth().sbt();
        // Each get() waits for its call to finish, so the account exists and is signed in before
        // the screen asks for its profile.
        sbt.signUpOnSbt(signUp).get();
        sbt.signInOnSbt(email, "secret1").get();

        ProfileActivity activity = open();
        type(activity, R.id.input_name, "Ana Souza");
        type(activity, R.id.input_birthdate, "01021990");
        type(activity, R.id.input_cpf, "11144477735");
        type(activity, R.id.input_ddd, "11");
        type(activity, R.id.input_phone, "987654321");
        type(activity, R.id.input_cep, "01310100");
        // The address comes from the CEP lookup after typing, so the test polls until the field
        // holds the street name.
        StandIn.await(() -> text(activity, R.id.input_address).equals("Avenida Paulista"));
        assertEquals("SP", ((Spinner) activity.findViewById(R.id.input_region)).getSelectedItem().toString());

        activity.findViewById(R.id.profile_continue_button).performClick();
        // Runs the work the click posted to the main thread, so the error message is already on
        // screen when it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the number field is still empty here, so the message must name its hint.
        assertTrue(shows(activity.getWindow().getDecorView(), "O Campo " + activity.getString(R.string.hint_number) + " é obrigatório."));
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.input_number, "100");
        activity.findViewById(R.id.profile_continue_button).performClick();
        // peek leaves the intent in the queue, so the get on the next line still finds it.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ProfileSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Robolectric does not launch the started intent, so the success screen is built on its
        // own to test its back handling.
        ProfileSuccessActivity success = Robolectric.buildActivity(ProfileSuccessActivity.class).setup().get();
        success.onBackPressed();
        assertTrue(success.isFinishing());

        ProfileActivity again = open();
        assertEquals("Ana Souza", text(again, R.id.input_name));
        // The date typed as digits comes back formatted, "01021990" as "01/02/1990".
        assertEquals("01/02/1990", text(again, R.id.input_birthdate));
        assertEquals("Avenida Paulista", text(again, R.id.input_address));
        // Once a profile is saved, the CPF field is shown but cannot be edited.
        assertFalse(again.findViewById(R.id.input_cpf).isEnabled());
    }

    private static ProfileActivity open() throws InterruptedException {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        // Waits until the latest dialog, which the screen shows while loading, is no longer
        // showing.
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static void type(ProfileActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(ProfileActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string;
     * it stops at the first match.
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
