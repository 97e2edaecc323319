/*
 * Fills the form of a CreditCardActivity built by Robolectric and presses confirm. One test leaves
 * the security code blank and checks that nothing happens beyond the screen. The other signs a new
 * account in on the StandIn server, waits for the next started activity, and reads the tracked
 * sale back from the log, where the tracking SDK writes each event as "track {json}: no Dito
 * service".
 */
package com.cyvitia.showdomilhao.creditcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.billingsuccess.view.BillingSuccessActivity;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import ru.katso.livebutton.LiveButton;
import standin.StandIn;

/**
 * A card with a missing field is refused on the screen: no payment request, the button comes back.
 * A paid card opens the success screen, and its billing events reach Dito.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardActivityTest {

    /**
     * Every field except the security code is fixed, so each test varies only that field.
     */
    private static CreditCardActivity filledIn(String securityCode) {
        CreditCardActivity activity = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.credit_card_number)).setText("4111111111111111");
        ((EditText) activity.findViewById(R.id.credit_card_expiration)).setText("12/2030");
        ((EditText) activity.findViewById(R.id.credit_card_name)).setText("ANA SILVA");
        ((EditText) activity.findViewById(R.id.credit_card_secure_code)).setText(securityCode);
        return activity;
    }

    /** The last event the app tracked on Dito under this action, as the Dito stand-in logged it. */
    private static JsonObject trackedOnDito(String action) {
        // The last match is kept, so when several events share an action the latest one logged
        // wins. If none was logged, the result is null.
        JsonObject found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DitoSDK")) {
            if (item.msg.startsWith("track {")) {
                // The JSON is cut out between the "track " prefix and the trailing note, then
                // parsed so its action can be compared.
                JsonObject event = JsonParser.parseString(item.msg.substring("track ".length(), item.msg.lastIndexOf(": no Dito service"))).getAsJsonObject();
                if (event.get("action").getAsString().equals(action)) {
                    found = event;
                }
            }
        }
        return found;
    }

    @Test
    public void cardWithoutSecurityCodeIsRefusedBeforeAnyPayment() {
        CreditCardActivity activity = filledIn("");

        LiveButton confirm = activity.findViewById(R.id.confirm_payment_button);
        confirm.performClick();
        // Idling runs any work the click posted, so a dialog or a started activity would show up
        // in the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // No dialog, a still clickable button and no started activity together show that the form
        // stopped at its own check.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(confirm.isClickable());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void paidCardOpensTheSuccessScreenAndSendsDitoTheSaleWithItsRevenueBesideTheData() throws Exception {
        KiwiSDK sdk = AppApplication.getInstance().getKiwiSDK();
        StandIn.signInNewAccount(sdk);
        CreditCardActivity activity = filledIn("123");

        activity.findViewById(R.id.confirm_payment_button).performClick();

        // awaitStarted waits for the activity the payment starts, which must be the success
        // screen.
        assertEquals(BillingSuccessActivity.class.getName(), StandIn.awaitStarted(activity).getComponent().getClassName());
        JsonObject sale = trackedOnDito("BILLING_EVENT_SUCESS");
        // The revenue of 9.9 sits at the event's top level. The data object carries the payment
        // method and a non-empty transaction id but no copy of the revenue.
        assertEquals(9.9, sale.get("revenue").getAsDouble(), 0);
        JsonObject data = sale.getAsJsonObject("data");
        assertEquals("Cartão de crédito", data.get("metodo_pagamento").getAsString());
        assertFalse(data.get("id_transacao").getAsString().isEmpty());
        assertFalse(data.has("revenue"));
    }
}
