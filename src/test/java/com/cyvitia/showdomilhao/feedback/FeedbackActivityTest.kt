/*
 * Builds the feedback screen and presses send twice: once with nothing chosen, and once after
 * choosing both ratings and typing a comment. The outcome is read from the latest toast and
 * whether the activity is finishing. The second test first writes Kiwi SDK settings into the app's
 * manifest meta-data.
 */
package com.cyvitia.showdomilhao.feedback

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import com.cyvitia.showdomilhao.feedback.view.FeedbackActivity
import com.drabeza.android.feedback_lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun feedbackWithoutRatingsIsRefused() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

        activity.findViewById<Button>(R.id.feedback_send_button).performClick()

        // With neither rating chosen, the screen shows the message for both missing and stays
        // open.
        assertEquals(activity.getString(R.string.feedback_both_missing), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun ratedFeedbackIsSentAndTheScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's package manager lets the test set the application's manifest meta-data
        // before the activity is built.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString("com.drabeza.kiwi.sdk.applicationKey", "test-key")
            // no server here: the sync the SDK starts finds a closed local port
            putBoolean("com.drabeza.kiwi.sdk.sandboxEnabled", true)
            putString("com.drabeza.kiwi.sdk.customEndpoint", "http://127.0.0.1:1")
        }
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

        // Choosing the fifth option of one group and the first of the other fills both ratings.
        activity.findViewById<RadioGroup>(R.id.feedback_about_group).getChildAt(4).performClick()
        activity.findViewById<RadioGroup>(R.id.feedback_recommend_group).getChildAt(0).performClick()
        activity.findViewById<EditText>(R.id.feedback_comment).setText("Muito bom")
        activity.findViewById<Button>(R.id.feedback_send_button).performClick()

        // A sent feedback shows the sent message and closes the screen.
        assertEquals(activity.getString(R.string.feedback_sent_message), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
