/*
 * Runs AppTimerTicker against a ListenableDonutProgress on Robolectric's paused main looper.
 * idleFor advances virtual time, so thirty seconds pass at once. Each test counts onFinish calls
 * in finished and reads timeIsOver to tell a timer that ran out from one that was stopped.
 */
package com.cyvitia.showdomilhao.core.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The question timer: the ring a question shows counts down once a second from 30 and the
 * question's listener hears the end; a stopped timer never ends.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTimerTickerTest {

    /**
     * This is a one-element array so the anonymous listener can increment it. JUnit makes a new
     * test instance for each test, so each test starts it at zero.
     */
    private final int[] finished = new int[1];

    private ListenableDonutProgress questionRing() {
        ListenableDonutProgress ring = new ListenableDonutProgress(AppApplication.getInstance());
        ring.setListener(new ListenableDonutProgress.Listener() {
            @Override
            public void onTick() {
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        return ring;
    }

    @Test
    public void countsDownAndEndsTheQuestionAfterThirtySeconds() {
        ListenableDonutProgress ring = questionRing();
        AppTimerTicker ticker = AppTimerTicker.getInstance();

        ticker.restartTimer(ring);
        // After 10.5 s of a 30 s countdown, the progress must lie in (0, 20]: about 20 left, with
        // slack for when the ticks land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500));
        assertTrue(ring.getProgress() > 0 && ring.getProgress() <= 20);
        assertFalse(ticker.timeIsOver());
        assertEquals(0, finished[0]);

        // Twenty-one more seconds brings the total to 31.5 s, past 30, so the ring reaches 0 and
        // onFinish fires exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(0, ring.getProgress());
        assertEquals(1, finished[0]);
        assertTrue(ticker.timeIsOver());
    }

    @Test
    public void aStoppedTimerNeverEndsTheQuestion() {
        ListenableDonutProgress ring = questionRing();
        AppTimerTicker ticker = AppTimerTicker.getInstance();

        ticker.restartTimer(ring);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Stopping at 5 s and then idling 60 s shows that no pending tick can still end the
        // question.
        ticker.stopTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        assertEquals(0, finished[0]);
        assertFalse(ticker.timeIsOver());
    }
}
