/*
 * Opens ErrorReportActivity for one question, ticks the incorrect-answer reason and sends, then
 * checks the success view and that the screen finishes with RESULT_OK. The SDK's key, sandbox flag
 * and endpoint are written into the application's meta-data before the activity is built.
 */
package com.cyvitia.showdomilhao.presentation.errorreport

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.presentation.errorreport.view.ErrorReportActivity
import com.cyvitia.showdomilhao.questions.model.Question
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ErrorReportActivityTest {

    @Test
    fun reportOfAQuestionIsSentAndTheScreenClosesWithSuccess() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString("com.drabeza.kiwi.sdk.applicationKey", "test-key")
            // no server here: the sync the SDK starts finds a closed local port
            putBoolean("com.drabeza.kiwi.sdk.sandboxEnabled", true)
            putString("com.drabeza.kiwi.sdk.customEndpoint", "http://127.0.0.1:1")
        }
        // Gson fills a Question from JSON that holds only an id, a stage, the text and four
        // options; other fields keep their defaults.
        val question = Gson().fromJson("{\"uuid\":\"q-1\",\"stage\":2,\"questionText\":\"Capital do Brasil?\"," +
                "\"options\":[\"Rio\",\"Brasília\",\"Salvador\",\"Recife\"]}", Question::class.java)
        val controller = Robolectric.buildActivity(ErrorReportActivity::class.java,
                ErrorReportActivity.createIntent(app, question)).setup()
        val activity = controller.get()

        activity.findViewById<CheckBox>(R.id.incorrect_answer_check_box).isChecked = true
        activity.findViewById<View>(R.id.error_report_send_button).performClick()

        // The success view shows at once after sending, before the screen closes.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_report_success).visibility)
        // The close comes later on the main looper, so one second of looper time runs before the
        // check that the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
