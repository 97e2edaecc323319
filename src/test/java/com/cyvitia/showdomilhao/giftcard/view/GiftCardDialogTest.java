/*
 * Reaches the gift code dialog as a user would, on a CompeteActivity through the other-payment
 * option and then the coupon button. The dialog is found by its class's simple name used as
 * fragment tag. redeem types a code, confirms, and waits until the dialog is gone or its message
 * no longer reads please wait. One code is accepted and another refused.
 */
package com.cyvitia.showdomilhao.giftcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.billingsuccess.view.BillingSuccessActivity;
import com.cyvitia.showdomilhao.compete.view.CompeteActivity;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.drabeza.kiwi.sdk.api.KiwiSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import standin.StandInServer;

/**
 * A gift code typed in the dialog the payment choice opens is redeemed at the purchase API: a sold code makes
 * the user PRO and is told to the game API, another is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardDialogTest {

    private CompeteActivity activity;
    private GiftCardDialog dialog;

    @Before
    public void setUp() throws Exception {
        // Clearing the stored session first keeps a PRO flag from an earlier test out of the
        // result.
        SharedPrefsLoginSession.getInstance().clear();
        KiwiSDK sdk = AppApplication.getInstance().getKiwiSDK();
        StandIn.signInNewAccount(sdk);

        activity = Robolectric.buildActivity(CompeteActivity.class).setup().get();
        activity.findViewById(R.id.other_payment_option).performClick();
        // Idling after each click lets the fragment transaction that shows the next view run
        // before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.validate_cupom_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (GiftCardDialog) activity.getSupportFragmentManager().findFragmentByTag(GiftCardDialog.class.getSimpleName());
    }

    private TextView redeem(String code) throws Exception {
        ((EditText) dialog.getView().findViewById(R.id.gift_card_code)).setText(code);
        TextView message = dialog.getView().findViewById(R.id.gift_card_message);
        dialog.getView().findViewById(R.id.gift_card_confirm_button).performClick();
        String wait = activity.getString(R.string.please_wait);
        // The wait ends on either outcome: the dialog being removed, or its message replacing the
        // please-wait text.
        StandIn.await(() -> !dialog.isAdded() || !wait.contentEquals(message.getText()));
        return message;
    }

    @Test
    public void aSoldCodeMakesTheUserProOnTheGameApiAndOpensTheBillingSuccess() throws Exception {
        StandInServer server = StandIn.start();
        // The size of the server's call log before redeeming lets the later wait consider only
        // calls made after this point.
        int before = server.calls.size();
        redeem("GIFT-com.drabeza.sdm.giftcard.mensal");

        assertTrue(SharedPrefsLoginSession.getInstance().isPro());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The subscribe call to the game API may come after the screen changes, so the test waits
        // for a POST /user/subscribe logged at or after the recorded index.
        StandIn.await(() -> server.calls.lastIndexOf("POST /user/subscribe") >= before);
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        TextView message = redeem("NOT-A-CODE");

        // A refused code leaves the dialog's message on the invalid text and the user not PRO.
        assertEquals(activity.getString(R.string.gift_card_invalid), message.getText().toString());
        assertFalse(SharedPrefsLoginSession.getInstance().isPro());
    }
}
