/*
 * Opens SoundDisableMidGameActivity with argument 0 after a game reset and checks it from start to
 * hand-off. The test waits for the prize text, flips the switch and reads the setting back through
 * a new SharedPrefsSettings. It then moves Robolectric's main-looper clock in two steps to pin the
 * 5 s hand-off to QuestionsActivity.
 */
package com.cyvitia.showdomilhao.sounddisablemidgame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.questions.view.QuestionsActivity;
import com.cyvitia.showdomilhao.settings.business.SharedPrefsSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import standin.StandIn;

/** The stage intro shows the next prize, goes on to the question after 5 s, and its switch turns the stage sound off. */
@RunWith(RobolectricTestRunner.class)
public class SoundDisableMidGameActivityTest {

    @Test
    public void showsThePrizeContinuesAfterFiveSecondsAndItsSwitchTurnsTheStageSoundOff() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        StandIn.start();
        // The game is reset so the prize shown for argument 0 does not depend on an earlier test.
        StandIn.resetGame();
        SoundDisableMidGameActivity activity = Robolectric.buildActivity(SoundDisableMidGameActivity.class,
                SoundDisableMidGameActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        TextView prize = activity.findViewById(R.id.sound_disable_midgame_question_value);
        // The prize text is filled in after setup, so it is awaited before being compared.
        StandIn.await(() -> prize.getText().length() > 0);
        assertEquals("R$ 1.000", prize.getText().toString());

        ((Switch) activity.findViewById(R.id.sound_disable_midgame_switch)).setChecked(true);
        // The setChecked call just above writes the setting at once, with no separate save step.
        assertTrue(SharedPrefsSettings.newInstance(RuntimeEnvironment.getApplication()).isStageSoundDisabled());

        // Four seconds in, no activity may have started; peekNextStartedActivity leaves the queue
        // as it is.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // One more second makes 5 s in all, the moment the intent to QuestionsActivity must
        // appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
    }
}
