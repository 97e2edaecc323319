/*
 * Drives the three privacy screens under Robolectric after BlockBuilder starts. The download and
 * exclusion tests type emails into input_email, press the form button and read the newest
 * AlertDialog through dialogMessage and confirmDialog. They then take the single ticket added to
 * RequestProvider since the count taken at the start. The visualization test sets the device's
 * Android id, reads the advertising id and checks the summary the screen builds.
 */
package com.drabeza.blockbuilder.privacy

import android.app.Activity
import android.app.AlertDialog
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import com.drabeza.blockbuilder.core.BlockBuilderTest
import com.drabeza.blockbuilder.privacy.flow.PersonalDataDownloadActivity
import com.drabeza.blockbuilder.privacy.flow.PersonalDataExclusionActivity
import com.drabeza.blockbuilder.privacy.flow.PersonalDataVisualizationActivity
import com.drabeza.blockbuilder.privacy.flow.R
import com.drabeza.kiwi.sdk.context.user.UserContext
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandIn
import zendesk.core.AnonymousIdentity
import zendesk.support.RequestProvider
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PersonalDataScreensTest {

    /**
     * A getter, so the application is fetched on each use rather than once when the class is
     * built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The message of the newest AlertDialog, or null when it has none.
     */
    private fun dialogMessage() = shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).message?.toString()

    /**
     * Presses the positive button of the newest AlertDialog.
     */
    private fun confirmDialog() = (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    @Test
    fun downloadFormRefusesAnEmptyEmailThenSendsTheRequest() {
        BlockBuilderTest.startBlockBuilder()
        val intent = PersonalDataDownloadActivity.createIntent(app, "https://suporte.example", "app", "client", "Show do Milhao")
        val activity = Robolectric.buildActivity(PersonalDataDownloadActivity::class.java, intent).setup().get()
        val tickets = RequestProvider.getRequests().size

        // Pressing continue with the field left empty must bring up the invalid-email message.
        activity.findViewById<TextView>(R.id.personal_data_download_continue_button).performClick()
        assertEquals(activity.getString(R.string.personal_data_download_invalid_email_message), dialogMessage())

        activity.findViewById<EditText>(R.id.input_email).setText("ana@example.com")
        activity.findViewById<TextView>(R.id.personal_data_download_continue_button).performClick()
        // The success dialog comes after the request is sent, so it is awaited.
        StandIn.await { dialogMessage() == activity.getString(R.string.personal_data_download_success_message) }
        // Confirming the success dialog is followed by the screen finishing.
        confirmDialog()
        StandIn.await { activity.isFinishing }

        // drop skips tickets made before this test, and single fails unless exactly one was added.
        val ticket = RequestProvider.getRequests().drop(tickets).single()
        assertTrue(ticket.createRequest.subject.contains("download"))
        // The ticket is filed under an anonymous identity carrying the typed email.
        assertEquals("ana@example.com", (ticket.identity as AnonymousIdentity).email)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun exclusionFormRefusesABadEmailThenSendsTheConfirmedRequest() {
        BlockBuilderTest.startBlockBuilder()
        val intent = PersonalDataExclusionActivity.createIntent(app, "https://suporte.example", "app", "client", "Show do Milhao")
        val activity = Robolectric.buildActivity(PersonalDataExclusionActivity::class.java, intent).setup().get()
        val tickets = RequestProvider.getRequests().size

        activity.findViewById<EditText>(R.id.input_email).setText("ana.example.com")
        activity.findViewById<TextView>(R.id.personal_data_exclusion_button).performClick()
        // The exclusion form shows the same invalid-email message as the download screen.
        assertEquals(activity.getString(R.string.personal_data_download_invalid_email_message), dialogMessage())

        activity.findViewById<EditText>(R.id.input_email).setText("ana@example.com")
        activity.findViewById<TextView>(R.id.personal_data_exclusion_button).performClick()
        // A valid email first brings a confirmation dialog, and no ticket is filed until it is
        // confirmed.
        assertEquals(activity.getString(R.string.personal_data_exclusion_confirm_dialog_summary), dialogMessage())
        assertEquals(tickets, RequestProvider.getRequests().size)
        confirmDialog()
        StandIn.await { dialogMessage() == activity.getString(R.string.personal_data_exclusion_success_message) }
        // Confirming the success dialog leads to the screen finishing with RESULT_OK.
        confirmDialog()
        StandIn.await { activity.isFinishing }

        val ticket = RequestProvider.getRequests().drop(tickets).single()
        assertTrue(ticket.createRequest.subject.contains("exclusão"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun visualizationShowsTheDevicesPersonalData() {
        BlockBuilderTest.startBlockBuilder()
        // the device's ids: an Android id, and the advertising id Google's service gives (off the main thread)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        val advertisingId = Executors.newSingleThreadExecutor().submit(Callable {
            // The user context is refreshed on the same worker thread before the advertising id is
            // read.
            UserContext.getInstance(app).refresh()
            AdvertisingIdClient.getAdvertisingIdInfo(app).id
        }).get()
        // The text given to createIntent is expected at the end of the summary.
        val intent = PersonalDataVisualizationActivity.createIntent(app, "Nível: 3")
        val activity = Robolectric.buildActivity(PersonalDataVisualizationActivity::class.java, intent).setup().get()
        val summary = { activity.findViewById<TextView>(R.id.privacy_visualization_summary).text.toString() }

        // The summary is filled after setup, so it is awaited before the checks.
        StandIn.await { summary().isNotEmpty() }

        // The first two lines are the advertising id, then the Android id.
        assertEquals(listOf("ID de publicidade: $advertisingId", "Android ID: android-id-1"), summary().lines().take(2))
        assertTrue(summary().endsWith("Nível: 3"))
    }
}
