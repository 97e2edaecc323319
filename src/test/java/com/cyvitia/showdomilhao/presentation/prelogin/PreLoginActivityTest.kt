/*
 * Builds PreLoginActivity and checks that the visitor button starts MainActivity directly.
 */
package com.cyvitia.showdomilhao.presentation.prelogin

import android.view.View
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.main.view.MainActivity
import com.cyvitia.showdomilhao.presentation.prelogin.view.PreLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreLoginActivityTest {

    @Test
    fun visitorGoesStraightToTheMainScreen() {
        val activity = Robolectric.buildActivity(PreLoginActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.button_visitor).performClick()

        // Reads the first intent started after the click, so any other start queued before it
        // fails the check.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
