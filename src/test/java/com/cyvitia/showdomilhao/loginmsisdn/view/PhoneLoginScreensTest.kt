/*
 * Drives phone sign-in through the real screens under Robolectric. confirmPhone starts
 * BlockBuilder, clicks PreLoginActivity's connect button and builds LoginPhoneInputActivity from
 * the intent it started; it then types a number, ticks the terms and confirms. pincodeScreen waits
 * for the phone screen to start the next activity and builds LoginPincodeInputActivity from that
 * intent. The tests assert on snackbar text read through message, on the next started activity, or
 * on the PIN that StandIn.pincodeSentTo reports for the number.
 */
package com.cyvitia.showdomilhao.loginmsisdn.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.main.view.MainActivity
import com.cyvitia.showdomilhao.presentation.prelogin.view.PreLoginActivity
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.core.BlockBuilderTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/**
 * Phone + PIN sign-in as a user starts it: PreLogin's connect, the phone screen, the PIN screen.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginScreensTest {

    /**
     * The tail is nanoTime mod 100,000,000, zero-padded to 8 digits, so the number always has 11
     * digits and changes between runs. For example, a remainder of 4521 gives 11900004521.
     */
    private val phone = "119" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')

    @Test
    fun badNumberIsRefused() {
        // Seven digits against the 11 of phone; the test expects the invalid-phone message for it.
        val screen = confirmPhone("1198765")

        assertEquals(screen.getString(R.string.msisdn_login_invalid_phone_message), screen.message())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun pinIsSentAndThePinScreenOpens() {
        val screen = pincodeScreen()

        // The PIN screen gets the number as a Long extra; the default of 0 would show up here if
        // the extra were missing.
        assertEquals(phone.toLong(), screen.intent.getLongExtra("EXTRA_MSISDN", 0))
        // A four-character PIN recorded for this number shows that the send request went out.
        assertEquals(4, StandIn.pincodeSentTo(phone.toLong()).length)
    }

    @Test
    fun rightPinSignsInAndReachesTheMainScreen() {
        val screen = pincodeScreen()

        // The PIN is read from what was sent to this number, so the test does not rely on a fixed
        // code.
        enterPin(screen, StandIn.pincodeSentTo(phone.toLong()))
        StandIn.await { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Besides the navigation, the auth module must report a logged-in user, so the sign-in is
        // checked as state and not only as a screen change.
        assertTrue(provideAuthModule().isUserLogged().blockingGet())
    }

    @Test
    fun wrongPinIsRefused() {
        val screen = pincodeScreen()

        enterPin(screen, "0000")
        // The snackbar is awaited because the refusal comes only after the PIN check answers.
        StandIn.await { screen.message() != null }

        assertEquals(screen.getString(R.string.msisdn_login_invalid_pin_code), screen.message())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** PreLogin's connect opens the phone screen; the number is typed, the terms ticked and confirmed. */
    private fun confirmPhone(number: String): LoginPhoneInputActivity {
        BlockBuilderTest.startBlockBuilder()
        val preLogin = Robolectric.buildActivity(PreLoginActivity::class.java).setup().get()
        preLogin.findViewById<View>(R.id.button_connect).performClick()
        val screen = Robolectric.buildActivity(LoginPhoneInputActivity::class.java, shadowOf(preLogin).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(R.id.login_msisdn).setText(number)
        screen.findViewById<CheckBox>(R.id.subscribe_terms_of_use_checkbox).isChecked = true
        screen.findViewById<View>(R.id.msisdn_confirm_button).performClick()
        return screen
    }

    private fun pincodeScreen(): LoginPincodeInputActivity {
        val phoneScreen = confirmPhone(phone)
        StandIn.await { shadowOf(phoneScreen).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(LoginPincodeInputActivity::class.java, shadowOf(phoneScreen).nextStartedActivity).setup().get()
    }

    private fun enterPin(screen: Activity, pin: String) {
        screen.findViewById<EditText>(R.id.login_pincode).setText(pin)
        screen.findViewById<View>(R.id.pincode_confirm_button).performClick()
    }

    /** The text of the snackbar the screen shows, if any. */
    private fun Activity.message(): CharSequence? {
        // The looper is idled first so that a snackbar the screen posted is attached before the
        // lookup. Null is returned when no snackbar_text view exists.
        shadowOf(Looper.getMainLooper()).idle()
        return findViewById<TextView>(R.id.snackbar_text)?.text
    }
}
