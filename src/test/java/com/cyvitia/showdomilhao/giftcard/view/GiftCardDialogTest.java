package com.cyvitia.showdomilhao.giftcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.billingsuccess.view.BillingSuccessActivity;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import standin.StandIn;

/** A gift code typed in the dialog is redeemed at the purchase API: a sold code makes the user PRO, another is refused. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardDialogTest {

    private FragmentActivity activity;
    private GiftCardDialog dialog;

    @Before
    public void setUp() throws Exception {
        SharedPrefsLoginSession.getInstance().clear();
        KiwiSDK sdk = AppApplication.getInstance().getKiwiSDK();
        String email = "gift-" + UUID.randomUUID() + "@example.com";
        SbtSignUpRequest request = new SbtSignUpRequest();
        request.setEmail(email);
        request.setPassword("pw");
        sdk.auth().sbt().signUpOnSbt(request).get();
        sdk.auth().sbt().signInOnSbt(email, "pw").get();

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = GiftCardDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView redeem(String code) throws Exception {
        ((EditText) dialog.getView().findViewById(R.id.gift_card_code)).setText(code);
        TextView message = dialog.getView().findViewById(R.id.gift_card_message);
        dialog.getView().findViewById(R.id.gift_card_confirm_button).performClick();
        String wait = activity.getString(R.string.please_wait);
        StandIn.await(() -> !dialog.isAdded() || !wait.contentEquals(message.getText()));
        return message;
    }

    @Test
    public void aSoldCodeMakesTheUserProAndOpensTheBillingSuccess() throws Exception {
        redeem("GIFT-com.drabeza.sdm.giftcard.mensal");

        assertTrue(SharedPrefsLoginSession.getInstance().isPro());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        TextView message = redeem("NOT-A-CODE");

        assertEquals(activity.getString(R.string.gift_card_invalid), message.getText().toString());
        assertFalse(SharedPrefsLoginSession.getInstance().isPro());
    }
}
