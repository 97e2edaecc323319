/*
 * Drives MainActivity under Robolectric and checks each path by the intent it starts and by what
 * it leaves in SharedPrefsLoginSession and the SDK's auth. The logout test first signs up, signs
 * in and fills the session with a pro user, so each value asserted afterwards is one the logout
 * had to clear. The visitor test marks the session logged out before the screen is built. The
 * profile test clears the session so no name is stored. Work the screen posts runs when the main
 * looper is idled, and results that come later are polled with StandIn.await.
 */
package com.cyvitia.showdomilhao.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.home.view.HomeActivity;
import com.cyvitia.showdomilhao.login.business.LoginFlow;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.login.model.LoggedUser;
import com.cyvitia.showdomilhao.login.view.LoginActivity;
import com.cyvitia.showdomilhao.profile.view.ProfileActivity;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.UUID;

import standin.StandIn;

/**
 * The main screen's account jobs: log out from the drawer (SDK session and prefs cleared, home shown),
 * a visitor (no account) who can play and is offered the login, and the reminder to fill in the
 * profile when the stored user has no name.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Every data source reports a 100 ms duration and no preparation delay, so Robolectric's
        // media player shadow can prepare any sound the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void logoutFromTheDrawerClearsTheSessionAndShowsHome() throws Exception {
        // A random email gives each run an account that was not signed up before.
        String email = "ana-" + UUID.randomUUID() + "@example.com";
        SbtSignUpRequest signUp = new SbtSignUpRequest();
        signUp.setEmail(email);
        signUp.setPassword("secret1");
        KiwiAuthenticationManagement auth = AppApplication.getInstance().getKiwiSDK().auth();
        auth.sbt().signUpOnSbt(signUp).get();
        auth.sbt().signInOnSbt(email, "secret1").get();
        // The token must exist here for the null check at the end to show that the logout removed
        // it.
        assertNotNull(auth.retrieveAuthenticationToken().get());
        SharedPrefsLoginSession session = SharedPrefsLoginSession.getInstance();
        session.create(new LoggedUser("user-1", "Ana", "01/02/1990"));
        session.setIsPro(true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.drawer_items);
        // Position count - 1 is the drawer's last entry, the logout; the item-click listener is
        // reached with a null view.
        drawer.performItemClick(null, drawer.getCount() - 1, 0);
        // Runs what the click posted on the main looper before the asserts read its effects.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.isLogged());
        assertFalse(session.isPro());
        // A cleared session reads its user id back as an empty string.
        assertEquals("", session.userId());
        // The token is dropped later, so this polls; get() throws checked exceptions, which are
        // rethrown as AssertionError so a failed lookup fails the test.
        StandIn.await(() -> {
            try {
                return auth.retrieveAuthenticationToken().get() == null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aVisitorCanPlayAndIsOfferedTheLoginInTheDrawer() throws Exception {
        // no account, and marked logged out as home's "don't compete" leaves it (unset reads as logged in)
        SharedPrefsLoginSession.getInstance().clear();
        SharedPrefsLoginSession.getInstance().setLoggedIn(false);
        StandIn.resetGame();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View play = activity.findViewById(R.id.i_want_play_button);
        // The play button only becomes visible after the screen has loaded, hence the wait.
        StandIn.await(() -> play.getVisibility() == View.VISIBLE);
        assertTrue(play.isEnabled());
        ListView drawer = activity.findViewById(R.id.drawer_items);
        // For a visitor, position 2 of the drawer is the login entry.
        drawer.performItemClick(null, 2, 0);

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The -1 default makes a missing LOGIN_FLOW extra fail the check.
        assertEquals(LoginFlow.Main.getFlow(), login.getIntExtra("LOGIN_FLOW", -1));
    }

    @Test
    public void aUserWithoutANameIsAskedToFillTheProfile() {
        // A cleared session holds no name, which is what makes the screen show the fill-profile
        // dialog.
        SharedPrefsLoginSession.getInstance().clear();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is committed through the fragment manager, and idling lets that happen before
        // it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FillProfileDialog");
        dialog.getDialog().findViewById(R.id.fill_profile_dialog_my_profile_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tap also dismisses the dialog, so its tag no longer resolves.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FillProfileDialog"));
    }
}
