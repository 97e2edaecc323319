/*
 * Runs the feedback form activity inside an app whose Application subclass starts the StandIn
 * server before MApplication's own start-up. One test presses send on an untouched form and
 * expects the toast for both answers missing. The other picks the fifth option in each rating
 * group and enters an address without an at sign. It then expects a fragment tagged "dialog" once
 * the main looper has drained.
 */
package com.drabeza.standards.view.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drabeza.android.feedback_lib.R;
import com.drabeza.standards.app.MApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = FeedbackActionBarActivityTest.StandInMApplication.class)
public class FeedbackActionBarActivityTest {

    /** MApplication with the SDK pointed at the stand-in server before it starts. */
    public static class StandInMApplication extends MApplication {
        @Override
        public void onCreate() {
            try {
                StandIn.start();
            } catch (IOException e) {
                // start() can throw IOException, which onCreate cannot declare, so the exception
                // is rethrown unchecked and the app setup for the test fails.
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void emptyFormIsNotSent() {
        FeedbackActionBarActivity activity = Robolectric.setupActivity(FeedbackActionBarActivity.class);

        activity.findViewById(R.id.feedback_send_button).performClick();

        assertEquals(activity.getString(R.string.feedback_both_missing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratedFormWithBadEmailAsksForEmail() {
        FeedbackActionBarActivity activity = Robolectric.setupActivity(FeedbackActionBarActivity.class);
        ((RadioButton) ((RadioGroup) activity.findViewById(R.id.feedback_about_group)).getChildAt(4)).setChecked(true);
        ((RadioButton) ((RadioGroup) activity.findViewById(R.id.feedback_recommend_group)).getChildAt(4)).setChecked(true);
        ((EditText) activity.findViewById(R.id.feedback_email)).setText("sem-arroba");

        activity.findViewById(R.id.feedback_send_button).performClick();
        // Fragment transactions commit on the main looper, so the looper is idled before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
