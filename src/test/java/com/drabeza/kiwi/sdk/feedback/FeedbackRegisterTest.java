package com.drabeza.kiwi.sdk.feedback;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.api.model.Feedback;
import com.drabeza.kiwi.sdk.feedback.repository.FeedbackRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import standin.StandIn;
import standin.StandInServer;

/**
 * Feedback is kept, sent to POST /feedback/register by the sync buffer, and dropped once the server takes it;
 * feedback given during a send waits for the next one.
 * The SDK's singletons keep the first Application they are given, and FeedbackService keeps its preferences
 * from it; Robolectric makes a new Application per test, so this test gets a sandbox of its own (a config
 * no other test shares) where the SDK starts fresh, as it does in the app's one process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.drabeza.kiwi.sdk.feedback")
public class FeedbackRegisterTest {

    @Test
    public void trackedFeedbackReachesTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.start();
        KiwiSDK sdk = KiwiSDKBuilder.create().withContext(context).build();

        sdk.feedback().track(new Feedback().withLike(1).withRecommend(9).withEmail("fan@example.com").withComment("Great quiz"));

        StandIn.await(() -> server.calls.contains("POST /api/1.0/feedback/register"));
        StandIn.await(() -> new FeedbackRepository(context).getFeedbacks().isEmpty());

        // Feedback given while another is still being sent (the server held) is kept and sent next.
        synchronized (server) {
            sdk.feedback().track(new Feedback().withLike(1).withRecommend(8).withComment("Second"));
            StandIn.await(() -> registered(server) == 2);
            sdk.feedback().track(new Feedback().withLike(0).withRecommend(6).withComment("Third"));
        }
        StandIn.await(() -> registered(server) == 3);
        StandIn.await(() -> new FeedbackRepository(context).getFeedbacks().isEmpty());
    }

    /** Counted under the list's lock, as the server adds to it while other SDK calls come in. */
    private static int registered(StandInServer server) {
        synchronized (server.calls) {
            return Collections.frequency(server.calls, "POST /api/1.0/feedback/register");
        }
    }
}
