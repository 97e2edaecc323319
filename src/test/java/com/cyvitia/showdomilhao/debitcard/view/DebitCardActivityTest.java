/*
 * Takes a debit payment through three real screens: the card form, a warning screen built from the
 * intent the form started, and the bank authorization screen built from the warning's intent.
 * Robolectric's WebView loads nothing, so payAndAuthorize fetches the loaded URL itself without
 * following redirects. It then hands the Location it gets back to the screen's
 * WebViewClient.onPageStarted, as a browser would on reaching the callback. Each test then reads
 * the PRO flag and what the bank screen did next.
 */
package com.cyvitia.showdomilhao.debitcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.billingsuccess.view.BillingSuccessActivity;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.drabeza.kiwi.sdk.api.KiwiSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandIn;

/**
 * A debit card from its screen: past the warning, the bank's authorization page returns to the app's
 * callback URL; an authorized card reaches the billing success, the stand-in's declined card is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DebitCardActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clearing the stored session first keeps a PRO flag from an earlier test out of the
        // result.
        SharedPrefsLoginSession.getInstance().clear();
        KiwiSDK sdk = AppApplication.getInstance().getKiwiSDK();
        StandIn.signInNewAccount(sdk);
    }

    /** Pays with the card and goes through the bank's page, as its WebView would (Robolectric's loads nothing). */
    private DebitAuthorizationActivity payAndAuthorize(String number) throws Exception {
        DebitCardActivity card = Robolectric.buildActivity(DebitCardActivity.class).setup().get();
        ((EditText) card.findViewById(R.id.debit_card_number)).setText(number);
        ((EditText) card.findViewById(R.id.debit_card_name)).setText("ANA SILVA");
        ((EditText) card.findViewById(R.id.debit_card_expiration)).setText("12/2030");
        ((EditText) card.findViewById(R.id.debit_card_secure_code)).setText("123");
        card.findViewById(R.id.confirm_debit_button).performClick();

        DebitAuthorizationWarningActivity warning =
                Robolectric.buildActivity(DebitAuthorizationWarningActivity.class, StandIn.awaitStarted(card)).setup().get();
        warning.findViewById(R.id.debit_warning_continue).performClick();
        // Idling lets the continue click start the bank screen before that start is read.
        shadowOf(Looper.getMainLooper()).idle();
        DebitAuthorizationActivity bank = Robolectric.buildActivity(DebitAuthorizationActivity.class,
                shadowOf(warning).getNextStartedActivity()).setup().get();

        WebView webView = bank.findViewById(R.id.debit_authorization_webview);
        // The page is fetched over a real connection from the address the bank screen's WebView
        // was given.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the redirect target can be read from the Location header.
        page.setInstanceFollowRedirects(false);
        // Passing that target to onPageStarted stands for the WebView starting to load the
        // callback, where the screen's client acts on the outcome.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, page.getHeaderField("Location"), null);
        return bank;
    }

    @Test
    public void anAuthorizedCardMakesTheUserProAndShowsTheBillingSuccess() throws Exception {
        DebitAuthorizationActivity bank = payAndAuthorize("4111 1111 1111 1111");

        // The PRO flag is read from the stored session.
        assertTrue(SharedPrefsLoginSession.getInstance().isPro());
        Intent next = shadowOf(bank).getNextStartedActivity();
        assertEquals(BillingSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theDeclinedCardIsRefusedAtTheBank() throws Exception {
        DebitAuthorizationActivity bank = payAndAuthorize("4000 0000 0000 0002");

        assertFalse(SharedPrefsLoginSession.getInstance().isPro());
        assertNull(shadowOf(bank).getNextStartedActivity());
        // A refused card shows the not-authorized toast and closes the bank screen without
        // starting another.
        assertEquals(bank.getString(R.string.billing_not_authorized), ShadowToast.getTextOfLatestToast());
        assertTrue(bank.isFinishing());
    }
}
