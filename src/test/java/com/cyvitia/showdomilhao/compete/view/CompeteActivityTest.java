/*
 * Exercises CompeteActivity's payment choice under Robolectric: setUp clears the stored login
 * session and builds a fresh activity, and click idles the main looper after each tap so posted
 * work runs. The Google Play tests pass conditions to StandIn.await; the paid case first makes
 * IabHelper answer the next purchase as paid, then checks that the session turned pro,
 * BillingSuccessActivity started and the SDK holds a matching Google subscription.
 */
package com.cyvitia.showdomilhao.compete.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.billingsuccess.view.BillingSuccessActivity;
import com.cyvitia.showdomilhao.creditcard.view.CreditCardActivity;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabHelper;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** The payment choice: other payments (the gift card: GiftCardDialogTest), and Google Play answered unpaid or (by the test) paid. */
@RunWith(RobolectricTestRunner.class)
public class CompeteActivityTest {

    private static final String SKU = "com.cyvitia.showdomilhao.monthly.google.play";

    private CompeteActivity activity;

    @Before
    public void setUp() {
        // Clearing the session first stops a pro flag set by the paid test from carrying into the
        // unpaid one.
        SharedPrefsLoginSession.getInstance().clear();
        activity = Robolectric.buildActivity(CompeteActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void otherPaymentsShowAndOpenTheCreditCardScreen() {
        View otherTypes = activity.findViewById(R.id.other_payment_type_layout);
        // Other payment types start hidden and only appear after the other payment option is
        // tapped.
        assertEquals(View.GONE, otherTypes.getVisibility());
        click(R.id.other_payment_option);
        assertEquals(View.VISIBLE, otherTypes.getVisibility());

        click(R.id.credit_card_button);
        assertEquals(CreditCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googlePlayAnsweringUnpaidChangesNothing() throws Exception {
        View googlePlay = activity.findViewById(R.id.google_play_button);
        click(R.id.google_play_button);
        // The Google Play button becoming clickable again is the condition taken as the end of the
        // unpaid answer.
        StandIn.await(googlePlay::isClickable);

        assertFalse(SharedPrefsLoginSession.getInstance().isPro());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPaidGooglePlayAnswerIsRegisteredAndMakesTheUserPro() throws Exception {
        // The purchase is started only once the SDK reports its user installed.
        StandIn.await(() -> AppApplication.getInstance().getKiwiSDK().user().isInstalled());
        // The JSON repeats the SKU and token given as separate fields.
        IabHelper.answerNextPurchasePaid(new Purchase("subs", SKU, "play-token-1", true,
                "{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"play-token-1\"}"));
        click(R.id.google_play_button);
        // peek leaves the started intent in place, so getNextStartedActivity below can still take
        // it and check its target.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(SharedPrefsLoginSession.getInstance().isPro());
        assertEquals(BillingSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        boolean registered = false;
        for (Subscription subscription : AppApplication.getInstance().getKiwiSDK().subscription().getLocalSubscriptions()) {
            // OR-accumulates over every local subscription, so one entry with this SKU on the
            // Google platform is enough, whatever else is stored.
            registered |= SKU.equals(subscription.getSku()) && subscription.getSubscriptionPlatform() == SubscriptionPlatform.GOOGLE;
        }
        assertTrue(registered);
    }
}
