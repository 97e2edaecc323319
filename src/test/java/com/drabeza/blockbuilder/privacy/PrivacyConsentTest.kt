/*
 * Drives the privacy-consent activity under Robolectric through two runs. In the first run,
 * ticking only the policy box and pressing continue must raise a dialog with the terms error and
 * store nothing under the "privacy" key of the shared settings. Ticking the terms box as well must
 * end the activity with RESULT_OK and store one policy consent and one terms consent. After a
 * sign-up and sign-in by phone number, a second run built from the same intent is checked against
 * the account context.
 */
package com.drabeza.blockbuilder.privacy

import android.app.Activity
import android.app.AlertDialog
import android.widget.CheckBox
import android.widget.TextView
import com.drabeza.blockbuilder.auth.provideMsisdnPinAuth
import com.drabeza.blockbuilder.core.BlockBuilderTest
import com.drabeza.blockbuilder.persistence.provideSharedSettingsPersistenceModule
import com.drabeza.blockbuilder.privacy.domain.entities.UserPrivacyConsent
import com.drabeza.blockbuilder.privacy.flow.PrivacyActivity
import com.drabeza.blockbuilder.privacy.flow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import kiwi.sdk.core.helper.KiwiSdkHelper
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {

    @Test
    fun consentNeedsBothBoxesIsStoredInTheSharedSettingsAndMovesToTheAccountOnSignIn() {
        BlockBuilderTest.startBlockBuilder()
        val intent = PrivacyActivity.createIntent(RuntimeEnvironment.getApplication(), "2.5.4")
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
        val summary = activity.getString(R.string.privacy_consent_first_time_summary)
        // The summary must show the first-time text, so the checks below start from a user who has
        // not consented yet.
        StandIn.await { activity.findViewById<TextView>(R.id.privacy_consent_summary)?.text == summary }

        activity.findViewById<CheckBox>(R.id.privacy_policy_consent_check).isChecked = true
        activity.findViewById<TextView>(R.id.privacy_consent_continue_button).performClick()
        // The latest dialog is read through its shadow to prove that the policy box alone was
        // refused.
        val refusal = shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog)
        assertEquals(activity.getString(R.string.privacy_consent_terms_error_message), refusal.message)
        assertNull(provideSharedSettingsPersistenceModule().getValue("privacy", UserPrivacyConsent::class))

        activity.findViewById<CheckBox>(R.id.terms_consent_check).isChecked = true
        activity.findViewById<TextView>(R.id.privacy_consent_continue_button).performClick()
        StandIn.await { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = provideSharedSettingsPersistenceModule().getValue("privacy", UserPrivacyConsent::class)!!.android!!
        // Each entry is reduced to a version and app-version pair, so the single pair (1, "2.5.4")
        // shows that the version given to createIntent was recorded.
        assertEquals(listOf(1 to "2.5.4"), stored.consented_policies.map { it.version to it.app_version })
        assertEquals(listOf(1 to "2.5.4"), stored.consented_terms.map { it.version to it.app_version })

        // signed in, the consent moves to the account context, tagged with the credential, and is not asked again
        val msisdn = 11900000000L + System.nanoTime() % 100_000_000
        val auth = provideMsisdnPinAuth()
        // Sign-up and sign-in each take the pin that StandIn reports as sent to this number.
        auth.requestPincode(msisdn).blockingGet()
        auth.signUp(msisdn, StandIn.pincodeSentTo(msisdn)).blockingGet()
        auth.signIn(msisdn, StandIn.pincodeSentTo(msisdn)).blockingGet()
        // No box is touched in this run, so reaching isFinishing and RESULT_OK rests on the
        // consent already held.
        val again = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
        StandIn.await { again.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        // The privacy entry is checked as JSON text, by substrings for the credential key and the
        // first policy version.
        val account = KiwiSdkHelper.getKiwiSdk()!!.account().retrieveLocalAccountContext().get()["privacyModuleDomain"]!!["privacy"]!!
        assertTrue(account.contains("\"credential_key\":\"$msisdn\""))
        assertTrue(account.contains("\"consented_policies\":[{\"version\":1"))
    }
}
