/*
 * Checks that the subscription query answers "not premium" when it cannot reach the network. With
 * no active network, the callback must run with false, and no other answer may be recorded by the
 * time the test checks.
 */
package com.cyvitia.showdomilhao.core.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The account refresh's subscription check: a failed fetch counts as no subscription (not PRO). */
@RunWith(RobolectricTestRunner.class)
public class KiwiBillingHelperTest {

    @Test
    public void failedSubscriptionFetchAnswersNotPremium() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the subscription fetch fails, which is the case under test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final List<Boolean> answers = new ArrayList<>();
        // The answer may come asynchronously, so answers are collected in a list and the latch
        // lets the test wait for the first one.
        final CountDownLatch done = new CountDownLatch(1);

        KiwiBillingHelper.userHasValidSubscription(isPremium -> {
            answers.add(isPremium);
            done.countDown();
        });

        // Waiting at most ten seconds makes the test fail instead of hang. Comparing the whole
        // list as "[false]" rejects a true answer and also any second answer already recorded.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("[false]", answers.toString());
    }
}
