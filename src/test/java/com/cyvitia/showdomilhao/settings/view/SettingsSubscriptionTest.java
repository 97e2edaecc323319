/*
 * Runs the subscription part of SettingsActivity against a freshly signed-in account. The test
 * first creates a credit subscription through KiwiPurchaseNexxeraImpl and blocks on it, so the
 * screen can find it when it loads. It then waits for the PRO state, walks the cancel flow through
 * the dialog's yes button, and checks both the account's stored cancel reason and the screen's
 * cancelled label.
 */
package com.cyvitia.showdomilhao.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.SubscriptionCancelReason;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.impl.KiwiPurchaseNexxeraImpl;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandIn;

/** Settings shows a card subscription as PRO, and cancelling it (confirmed) cancels the plan at the purchase API and shows it cancelled. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSubscriptionTest {

    @Test
    public void aCardSubscriptionIsShownAndCancelled() throws Exception {
        // Every MediaPlayer source gets a 100 ms length and no preparation delay, so
        // ShadowMediaPlayer accepts it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        KiwiSDK sdk = AppApplication.getInstance().getKiwiSDK();
        StandIn.signInNewAccount(sdk);
        // get() blocks until the purchase call finishes, so the subscription exists before
        // SettingsActivity is built.
        KiwiPurchaseNexxeraImpl.getInstance(RuntimeEnvironment.getApplication(), sdk).createCreditSubscription(
                new CreateCreditSubscriptionRequest("com.drabeza.sdm.credit.mensal", new NexxeraCard("4111111111111111", "123", null, null), null)).get();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View proState = activity.findViewById(R.id.settings_my_account_pro_state);
        // The PRO state is awaited rather than asserted at once, since it appears after the screen
        // has loaded the account.
        StandIn.await(() -> proState.getVisibility() == View.VISIBLE);
        TextView status = activity.findViewById(R.id.settings_billing_status_textview);
        assertTrue(status.getText().length() > 0);

        activity.findViewById(R.id.settings_cancel_label).performClick();
        // Idling shows the confirmation dialog, whose own view holds the yes button clicked next.
        shadowOf(Looper.getMainLooper()).idle();
        activity.subscriptionCancelDialog.getView().findViewById(R.id.subscription_cancel_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The progress dialog closing marks the end of the cancel request.
        StandIn.await(() -> !activity.progressDialog.isShowing());

        // The first subscription stored for the account must now carry BY_USER as its cancel
        // reason.
        assertEquals(SubscriptionCancelReason.BY_USER, StandIn.subscriptions(sdk).iterator().next().getCancelReason());
        TextView cancelLabel = activity.findViewById(R.id.settings_cancel_label);
        // The label is disabled and retitled once the screen reflects the cancellation, so it is
        // awaited before its text is compared.
        StandIn.await(() -> !cancelLabel.isEnabled());
        assertEquals(activity.getString(R.string.settings_billing_cancelled), cancelLabel.getText().toString());
    }
}
