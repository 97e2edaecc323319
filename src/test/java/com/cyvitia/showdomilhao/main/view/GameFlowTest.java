/*
 * Checks the main screen's play button under Robolectric against the StandIn server, which is
 * started and reset before each test. main builds MainActivity and waits for the play button to
 * become visible. One test follows the button to its next screen with stage sound on and then off.
 * The other uses up every game left through the API and then expects the button to be disabled.
 */
package com.cyvitia.showdomilhao.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.answer.view.AnswerActivity;
import com.cyvitia.showdomilhao.core.rest.api.AppQuizConsumeAPI;
import com.cyvitia.showdomilhao.core.rest.api.AppUserConsumeAPI;
import com.cyvitia.showdomilhao.answer.view.AnswerCorrectFragment;
import com.cyvitia.showdomilhao.endgame.view.EndGameActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import com.cyvitia.showdomilhao.questions.view.QuestionsActivity;
import com.cyvitia.showdomilhao.questions.view.QuestionsFragment;
import com.cyvitia.showdomilhao.settings.business.SharedPrefsSettings;
import com.cyvitia.showdomilhao.sounddisablemidgame.view.SoundDisableMidGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandIn;
import standin.StandInServer;

/** A game from the main screen, through the real screens, against the stand-in server; no games left disables play. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

    @Before
    public void setUp() throws Exception {
        // Gives every media source a 100 ms duration and no preparation delay, so sounds the
        // screens play can finish under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        StandIn.start();
        StandIn.resetGame();
    }

    private MainActivity main() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View play = activity.findViewById(R.id.i_want_play_button);
        // The tests read the button's state only after it has become visible.
        StandIn.await(() -> play.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void playOpensTheStageIntroWhenStageSoundIsOnAndQuestionsWhenOff() throws Exception {
        MainActivity activity = main();
        View play = activity.findViewById(R.id.i_want_play_button);
        assertTrue(play.isEnabled());

        play.performClick();
        // With stage sound not yet disabled, play opens SoundDisableMidGameActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoundDisableMidGameActivity.class.getName(), next.getComponent().getClassName());

        // The setting is written through SharedPrefsSettings and the looper is idled, so queued
        // work runs before the same button is clicked again.
        SharedPrefsSettings.newInstance(RuntimeEnvironment.getApplication()).setStageSoundDisabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        play.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void playIsDisabledOnceNoGamesAreLeft() throws Exception {
        // Reads how many games the server gives this user, so the loop uses up all of them
        // whatever the starting count; with 0 the loop does nothing.
        int left = AppUserConsumeAPI.getInstance().invokeGamesRemainCall().execute().body().getUser().getGamesRemaining();
        for (int game = 0; game < left; game++) {
            // Each fetch followed by a stop uses one game, so after left rounds none remain.
            AppQuizConsumeAPI.newInstance().fetchQuestion().execute();
            AppQuizConsumeAPI.newInstance().stopGame().execute();
        }

        // The activity is built only after the games are used up, so it loads a count of zero.
        MainActivity activity = main();
        assertFalse(activity.findViewById(R.id.i_want_play_button).isEnabled());
    }
}
