/*
 * Signs a new phone number up and in through BlockBuilder's MSISDN pin auth, then checks that the
 * download and exclusion rows of SecurityActivity start the two personal-data activities.
 */
package com.cyvitia.showdomilhao.presentation.security.view

import android.view.View
import com.cyvitia.showdomilhao.R
import com.drabeza.blockbuilder.auth.provideMsisdnPinAuth
import com.drabeza.blockbuilder.core.BlockBuilderTest
import com.drabeza.blockbuilder.privacy.flow.PersonalDataDownloadActivity
import com.drabeza.blockbuilder.privacy.flow.PersonalDataExclusionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class SecurityActivityTest {

    @Test
    fun signedInUserOpensPersonalDataDownloadAndExclusion() {
        BlockBuilderTest.startBlockBuilder()
        // The clock-based number keeps runs from reusing an account: a nanoTime ending in 00000042
        // gives 11900000042.
        val msisdn = 11900000000L + System.nanoTime() % 100_000_000
        val auth = provideMsisdnPinAuth()
        auth.requestPincode(msisdn).blockingGet()
        auth.signUp(msisdn, StandIn.pincodeSentTo(msisdn)).blockingGet()
        auth.signIn(msisdn, StandIn.pincodeSentTo(msisdn)).blockingGet()
        val activity = Robolectric.buildActivity(SecurityActivity::class.java).setup().get()

        // nextStartedActivity takes each intent off this shadow's queue, so each check sees only
        // the intent its own click started.
        val started = shadowOf(activity)

        activity.findViewById<View>(R.id.security_download).performClick()
        assertEquals(PersonalDataDownloadActivity::class.java.name, started.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.security_exclusion).performClick()
        assertEquals(PersonalDataExclusionActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
