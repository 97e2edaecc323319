/*
 * Runs updateLocalAccountInformation with the shadow ConnectivityManager reporting no active
 * network and an empty KIWI_USER_ID, records which callback fires in a StringBuilder, and waits on
 * a one-count latch for up to ten seconds. It then expects the error callback and the id still
 * empty.
 */
package com.cyvitia.showdomilhao.core.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.core.auth.callback.UpdateLocalAccountInformationCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The account refresh the start and the logins rest on reports a failed fetch and keeps the ids. */
@RunWith(RobolectricTestRunner.class)
public class KiwiAuthenticationHelperTest {

    @Test
    public void refreshWithoutConnectionReportsAnErrorAndKeepsTheIds() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With null active network info, a check of activeNetworkInfo such as
        // NetworkUtils.isNetworkConnected reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppApplication.KIWI_USER_ID = "";
        final StringBuilder outcome = new StringBuilder();
        final CountDownLatch done = new CountDownLatch(1);

        KiwiAuthenticationHelper.updateLocalAccountInformation(new UpdateLocalAccountInformationCallback() {
            @Override
            public void onSuccess(SbtProfile profile) {
                outcome.append("success");
                done.countDown();
            }

            @Override
            public void onError() {
                outcome.append("error");
                done.countDown();
            }
        });

        // The latch lets the callback arrive from another thread; await returns false after ten
        // seconds if neither callback has run.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("error", outcome.toString());
        // The empty id set before the call must survive the failed refresh unchanged.
        assertEquals("", AppApplication.KIWI_USER_ID);
    }
}
