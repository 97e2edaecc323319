/*
 * Builds a fresh SubscriptionActivity on a cleared session before each test and drives the
 * subscribe button with the SDK signed in and signed out. A launched purchase is detected only
 * through the SDK's log lines under tag KIWI_SDK_PP_GPL, which launchedPurchaseFlows counts.
 */
package com.cyvitia.showdomilhao.presentation.subscription

import android.app.Activity
import android.view.View
import com.cyvitia.showdomilhao.AppApplication
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession
import com.cyvitia.showdomilhao.loginmsisdn.view.LoginPhoneInputActivity
import com.cyvitia.showdomilhao.presentation.subscription.view.SubscriptionActivity
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.StandIn
import java.util.UUID

/** The Kotlin subscription screen: buying on Google Play (answered unpaid), and the phone login first for a user not signed in. */
// the SDK keeps its sign-in for the whole class: the test not signed in runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    private lateinit var activity: SubscriptionActivity

    @Before
    fun setUp() {
        SharedPrefsLoginSession.getInstance().clear()
        activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
    }

    /**
     * Returns a count rather than a yes or no, so a test can show that no flow started before the
     * login and exactly one after.
     */
    private fun launchedPurchaseFlows() = ShadowLog.getLogsForTag("KIWI_SDK_PP_GPL").count { it.msg.contains("Subscription Flow") }

    @Test
    fun buyingAnsweredUnpaidLeavesTheUserOnTheScreenWithoutPro() {
        val sdk = AppApplication.getInstance().kiwiSDK
        val email = "sub-" + UUID.randomUUID() + "@example.com"
        sdk.auth().sbt().signUpOnSbt(SbtSignUpRequest().apply { setEmail(email); setPassword("pw") }).get()
        sdk.auth().sbt().signInOnSbt(email, "pw").get()

        activity.findViewById<View>(R.id.subscription_action_button).performClick()
        // The purchase starts asynchronously, so this waits for its log line; the asserts then
        // show that an unpaid answer leaves the screen open and the session without pro.
        StandIn.await { launchedPurchaseFlows() == 1 }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.subscription_action_button).visibility)
        assertFalse(activity.isFinishing)
        assertFalse(SharedPrefsLoginSession.getInstance().isPro)
    }

    /**
     * Its name starts with "a", so under NAME_ASCENDING it runs before the test starting with
     * "buying", while the SDK is still signed out.
     */
    @Test
    fun aUserNotSignedInLogsInByPhoneAndThenBuys() {
        activity.findViewById<View>(R.id.subscription_action_button).performClick()
        // The login screen is started for a result only after asynchronous work, so this waits for
        // it.
        StandIn.await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginPhoneInputActivity::class.java.name, login.intent.component!!.className)
        // No purchase flow may start before the login returns.
        assertEquals(0, launchedPurchaseFlows())

        // Handing RESULT_OK back as the login's result is what lets the screen go on to the
        // purchase.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        StandIn.await { launchedPurchaseFlows() == 1 }
        assertTrue(activity.findViewById<View>(R.id.subscription_action_button).visibility == View.VISIBLE)
    }
}
