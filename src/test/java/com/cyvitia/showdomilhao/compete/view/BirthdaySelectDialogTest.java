/*
 * Drives CompeteActivity's age check under Robolectric: each test builds the activity, idles the
 * main looper to find the dialog fragment by tag, types a birthday some years back, and taps the
 * dialog's button. Results are read from the fragment manager, the shadow's started intents, and
 * the activity's result code and finishing state.
 */
package com.cyvitia.showdomilhao.compete.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.profile.view.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ru.katso.livebutton.LiveButton;

/** The payment choice opens with the age check: 18 or older goes on, younger goes to the profile. */
@RunWith(RobolectricTestRunner.class)
public class BirthdaySelectDialogTest {

    private BirthdaySelectDialog openAgeCheck(CompeteActivity activity) {
        // Pending main-looper tasks run first, so a fragment added by posted work can be found by
        // its tag, the dialog class's simple name.
        shadowOf(Looper.getMainLooper()).idle();
        return (BirthdaySelectDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(BirthdaySelectDialog.class.getSimpleName());
    }

    private void typeBirthday(BirthdaySelectDialog dialog, int yearsAgo) {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -yearsAgo);
        // The extra day back puts the birthday just past, so 18 gives an age of 18 on any date and
        // 17 stays under 18; Locale.US keeps the dd/MM/yyyy text the same whatever the default
        // locale.
        birthday.add(Calendar.DAY_OF_MONTH, -1);
        ((EditText) dialog.getView().findViewById(R.id.popup_input_birthdate))
                .setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(birthday.getTime()));
    }

    @Test
    public void adultContinuesToThePaymentChoice() {
        CompeteActivity activity = Robolectric.buildActivity(CompeteActivity.class).setup().get();
        BirthdaySelectDialog dialog = openAgeCheck(activity);
        typeBirthday(dialog, 18);

        LiveButton button = dialog.getView().findViewById(R.id.popup_button_create_profile);
        // The button must already read the continue label for a valid adult date before it is
        // pressed.
        assertEquals(activity.getString(R.string.birthday_dialog_continue), button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No dialog left and no new screen started: the adult stays on the payment choice.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(BirthdaySelectDialog.class.getSimpleName()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void minorIsSentToTheProfile() {
        CompeteActivity activity = Robolectric.buildActivity(CompeteActivity.class).setup().get();
        BirthdaySelectDialog dialog = openAgeCheck(activity);
        typeBirthday(dialog, 17);

        dialog.getView().findViewById(R.id.popup_button_create_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noDateCancelsThePaymentChoice() {
        CompeteActivity activity = Robolectric.buildActivity(CompeteActivity.class).setup().get();
        BirthdaySelectDialog dialog = openAgeCheck(activity);

        dialog.getView().findViewById(R.id.popup_button_create_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With no date the activity is expected to finish with result code 1000.
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
