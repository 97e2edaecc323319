package com.cyvitia.showdomilhao.debitcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.billingsuccess.view.BillingSuccessActivity;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bank page ends on the callback URL: its status decides between PRO and the debit error. */
@RunWith(RobolectricTestRunner.class)
public class DebitAuthorizationActivityTest {

    private DebitAuthorizationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebitAuthorizationActivity.class)
                .putExtra(DebitCardActivity.EXTRA_AUTHORIZATION_URL, "about:blank");
        return Robolectric.buildActivity(DebitAuthorizationActivity.class, intent).setup().get();
    }

    private void loadCallback(DebitAuthorizationActivity activity, String url) {
        WebView webView = activity.findViewById(R.id.debit_authorization_webview);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
    }

    @Test
    public void authorizedStatusMakesTheUserProAndShowsSuccess() {
        SharedPrefsLoginSession.getInstance().clear();
        DebitAuthorizationActivity activity = open();

        loadCallback(activity, "sdm://debit?status=1");

        assertTrue(SharedPrefsLoginSession.getInstance().isPro());
        assertEquals(BillingSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedStatusLeavesTheUserUnpaid() {
        SharedPrefsLoginSession.getInstance().clear();
        DebitAuthorizationActivity activity = open();

        loadCallback(activity, "sdm://debit?status=6");

        assertFalse(SharedPrefsLoginSession.getInstance().isPro());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
