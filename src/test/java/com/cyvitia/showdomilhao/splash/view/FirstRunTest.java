/*
 * Covers the first-run path under Robolectric: SplashActivity after a 3 s wait, then
 * OnboardingActivity with its next and skip buttons. Every test checks what was started by reading
 * the shadow activity's started-intent queue. The splash test also reads AppSettings for the
 * FIRST_RUN key.
 */
package com.cyvitia.showdomilhao.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.settings.AppSettings;
import com.cyvitia.showdomilhao.home.view.HomeActivity;
import com.cyvitia.showdomilhao.onboarding.view.OnboardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/** First run: the splash waits, opens onboarding and notes the first run; onboarding's Next through the four pages, and Skip, reach home. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void silentSounds() {
        // Each MediaPlayer source gets a 60 000 ms length with no preparation delay, which
        // ShadowMediaPlayer needs before it accepts a source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @Test
    public void splashOpensOnboardingAndWritesFirstRun() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main-looper clock by 3 s runs whatever the splash scheduled within that
        // time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // Reading with a null default makes the assertion pass only if the key was written.
        assertNotNull(AppSettings.getInstance().read(AppSettings.Key.FIRST_RUN, null));
    }

    @Test
    public void nextThroughTheFourPagesReachesHome() {
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

        // Four presses, one per page, and before each one no activity may have started yet.
        for (int page = 0; page < 4; page++) {
            assertNull(shadowOf(onboarding).peekNextStartedActivity());
            onboarding.findViewById(R.id.onboarding_next_button).performClick();
            // One second of main-looper clock runs what the press scheduled before the next check.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Only after the fourth press is HomeActivity started.
        assertEquals(HomeActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipReachesHome() {
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

        onboarding.findViewById(R.id.onboarding_jumpp_button).performClick();
        // Skip starts HomeActivity straight away, with no clock advance.
        assertEquals(HomeActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }
}
