package com.cyvitia.showdomilhao.creditcard.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.cyvitia.showdomilhao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.katso.livebutton.LiveButton;

/** A card with a missing field is refused on the screen: no payment request, the button comes back. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardActivityTest {

    @Test
    public void cardWithoutSecurityCodeIsRefusedBeforeAnyPayment() {
        CreditCardActivity activity = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.credit_card_number)).setText("4111111111111111");
        ((EditText) activity.findViewById(R.id.credit_card_expiration)).setText("12/2030");
        ((EditText) activity.findViewById(R.id.credit_card_name)).setText("ANA SILVA");

        LiveButton confirm = activity.findViewById(R.id.confirm_payment_button);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(confirm.isClickable());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
