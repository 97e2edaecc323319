/*
 * Tests the splash for a user past the first run; the @Before hook writes FIRST_RUN so the splash
 * takes the returning path. openedAfterSplash builds the splash, advances the clock 3 s, waits for
 * a started intent and returns its class name. One test signs up and signs in through the SDK's
 * sbt auth first; the other does not.
 */
package com.cyvitia.showdomilhao.splash.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.core.settings.AppSettings;
import com.cyvitia.showdomilhao.home.view.HomeActivity;
import com.cyvitia.showdomilhao.main.view.MainActivity;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import standin.StandIn;

/** A returning user: the splash refreshes the account, then opens the main screen for a signed-in profile, home otherwise. */
@RunWith(RobolectricTestRunner.class)
public class ReturningUserTest {

    @Before
    public void returning() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AppSettings.getInstance().write(AppSettings.Key.FIRST_RUN, Boolean.TRUE.toString());
    }

    @Test
    public void withAProfileReachesTheMainScreen() throws Exception {
        // A random UUID gives each run its own address, so sign-up gets an address no earlier run
        // used.
        String email = "player-" + UUID.randomUUID() + "@example.com";
        KiwiAuthenticationSbtManagement sbt = AppApplication.getInstance().getKiwiSDK().auth().sbt();
        SbtSignUpRequest signUp = new SbtSignUpRequest();
        signUp.setEmail(email);
        signUp.setPassword("secret1");
        sbt.signUpOnSbt(signUp).get();
        // Both calls block on get(), so the session exists before the splash starts.
        sbt.signInOnSbt(email, "secret1").get();

        assertEquals(MainActivity.class.getName(), openedAfterSplash());
    }

    @Test
    public void withoutAProfileReachesHome() throws Exception {
        assertEquals(HomeActivity.class.getName(), openedAfterSplash());
    }

    private static String openedAfterSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The account refresh may finish after the 3 s step, so the started intent is awaited
        // rather than read at once.
        StandIn.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity returns and removes the intent the splash started.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
