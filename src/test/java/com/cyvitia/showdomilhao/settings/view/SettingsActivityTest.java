/*
 * Drives SettingsActivity under Robolectric through open(), which builds and sets up the screen
 * and then drains the main looper before any view is read. One test flips both switches and
 * rebuilds the screen to see the flipped states kept. The other follows the about row into
 * TermsWebViewActivity and the terms row to a view intent.
 */
package com.cyvitia.showdomilhao.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;

import com.cyvitia.showdomilhao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The settings screen: its switches are stored and shown again; about opens the about page, terms the browser. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void silentSounds() {
        // ShadowMediaPlayer refuses data sources it has no MediaInfo for, so every source gets a
        // 60 000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    private static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs what the screen posted to the main thread during setup, so views are read after
        // that work.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void switchesAreStoredAndShownWhenTheScreenOpensAgain() {
        SettingsActivity activity = open();
        SwitchCompat music = activity.findViewById(R.id.settings_music_switch);
        SwitchCompat stageSound = activity.findViewById(R.id.settings_sound__midgame_switch);
        assertTrue(music.isChecked());
        assertFalse(stageSound.isChecked());

        // performClick toggles each SwitchCompat, so music goes off and the stage-sound switch
        // goes on.
        music.performClick();
        stageSound.performClick();

        SettingsActivity reopened = open();
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.settings_music_switch)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.settings_sound__midgame_switch)).isChecked());
    }

    @Test
    public void aboutOpensTheAboutPageAndTermsOpenTheBrowser() {
        SettingsActivity activity = open();

        activity.findViewById(R.id.settings_about_game).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // intent from the terms click.
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The captured intent is handed to a fresh TermsWebViewActivity, so the test checks the
        // URL that intent makes the page load.
        TermsWebViewActivity page = Robolectric.buildActivity(TermsWebViewActivity.class, about).setup().get();
        WebView webView = page.findViewById(R.id.terms_webview);
        assertEquals(page.getString(R.string.url_show_do_milhao_about), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.settings_terms_of_use).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.url_show_do_milhao_terms)), terms.getData());
    }
}
