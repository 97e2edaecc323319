/*
 * Builds the billing success screen through its Robolectric lifecycle, taps continue, and checks
 * that the next intent recorded by the shadow activity targets ProfileActivity.
 */
package com.cyvitia.showdomilhao.billingsuccess.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.profile.view.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After a purchase, continue leads to the profile. */
@RunWith(RobolectricTestRunner.class)
public class BillingSuccessActivityTest {

    @Test
    public void continueOpensTheProfile() {
        BillingSuccessActivity activity = Robolectric.buildActivity(BillingSuccessActivity.class).setup().get();
        activity.findViewById(R.id.billing_success_continue_button).performClick();

        // Returns null if nothing was started, so a missing navigation fails on the next line with
        // a NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}
