/*
 * Drives the question screen's helps against the StandIn server. Each test starts a new game and
 * opens the first question. It then works a help's dialog, found in the questions fragment's child
 * fragments by its class's simple name. It checks the screen (dimmed options, hidden counters,
 * vote texts, close icons) and, where it matters, the game state the server reports. The static
 * helpers shared with QuestionsActivityTest open the screen, click views and read the question
 * text.
 */
package com.cyvitia.showdomilhao.questions.view;

import static com.cyvitia.showdomilhao.questions.view.QuestionsActivityTest.click;
import static com.cyvitia.showdomilhao.questions.view.QuestionsActivityTest.questionText;
import static com.cyvitia.showdomilhao.questions.view.QuestionsActivityTest.questions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.cards.view.CardsDialogFragment;
import com.cyvitia.showdomilhao.core.rest.api.AppCardHelpConsumeAPI;
import com.cyvitia.showdomilhao.core.rest.api.AppPlatesHelpConsumeAPI;
import com.cyvitia.showdomilhao.core.rest.api.AppQuizConsumeAPI;
import com.cyvitia.showdomilhao.guest.view.GuestDialogFragment;
import com.cyvitia.showdomilhao.jump.view.JumpDialogFragment;
import com.cyvitia.showdomilhao.plate.view.PlateDialogFragment;
import com.cyvitia.showdomilhao.questions.model.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandIn;

/** The helps from the question screen against the stand-in server: cards, plates, guests and jump. */
@RunWith(RobolectricTestRunner.class)
public class HelpsTest {

    /**
     * Replaced in aHelpUsedStaysUsedForTheGame when the screen is opened again for the next
     * question.
     */
    private QuestionsActivity activity;

    @Before
    public void setUp() throws Exception {
        // Gives every media source 100 ms of duration and no preparation delay, so sounds the
        // screen plays can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        StandIn.start();
        // Each test plays from a freshly reset game, so helps used by one test are never used up
        // for another.
        StandIn.resetGame();
        activity = QuestionsActivityTest.open(QuestionsActivity.createIntent(RuntimeEnvironment.getApplication(), 0));
    }

    @After
    public void tearDown() {
        // Runs main-thread work still pending from the test before the next one starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCardsDimOnlyWrongOptions() throws Exception {
        useCards();

        int right = StandIn.rightOption(questionText(activity));
        RecyclerView options = QuestionsActivityTest.options(activity);
        // Counts the options the cards made translucent. The right one must stay fully opaque, and
        // at least one other must be dimmed.
        int dimmed = 0;
        for (int i = 0; i < 4; i++) {
            float alpha = options.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.question_option_layout).getAlpha();
            dimmed += alpha < 1 ? 1 : 0;
            assertTrue(i != right || alpha == 1);
        }
        assertTrue(dimmed > 0);
    }

    @Test
    public void aHelpUsedStaysUsedForTheGame() throws Exception {
        useCards();
        // rightOption is used as a zero-based adapter position above, while the API takes it plus
        // one, so a right option at position 2 is answered as 3. Answering through the API moves
        // the game on without the screen.
        AppQuizConsumeAPI.newInstance().answerQuestion(StandIn.rightOption(questionText(activity)) + 1).execute();
        activity = QuestionsActivityTest.open(QuestionsActivity.createIntent(RuntimeEnvironment.getApplication(), 1));

        // The counter is hidden once a help is used, and tapping it then opens no dialog, so
        // dialog() returns null.
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_questions_cards_number).getVisibility());
        click(activity.findViewById(R.id.fragment_questions_cards_layout));
        assertNull(dialog(CardsDialogFragment.class));
    }

    @Test
    public void thePlatesShowEightVotes() throws Exception {
        // Plates fill eight vote slots, so the eighth (guest_eight) is checked as the last one.
        assertVotes(R.id.fragment_questions_plates_layout, PlateDialogFragment.class, R.id.guest_eight,
                R.id.fragment_questions_plates_number);
    }

    @Test
    public void theGuestsShowFourVotes() throws Exception {
        // Guests fill only four slots, so guest_four is the last.
        assertVotes(R.id.fragment_questions_guests_layout, GuestDialogFragment.class, R.id.guest_four,
                R.id.fragment_questions_guests_number);
    }

    @Test
    public void theJumpGivesAnotherQuestionAtTheSameStage() throws Exception {
        String before = questionText(activity);
        click(activity.findViewById(R.id.fragment_questions_jump_layout));
        click(dialog(JumpDialogFragment.class).getView().findViewById(R.id.yes_want_jump_button));
        // The new question arrives asynchronously, so the test polls until the text differs from
        // the one before.
        StandIn.await(() -> !questionText(activity).equals(before));

        // After one jump the counter reads "2".
        assertEquals("2", ((TextView) activity.findViewById(R.id.fragment_questions_jump_number)).getText().toString());
        Game game = AppQuizConsumeAPI.newInstance().fetchQuestion().execute().body().getGame();
        // The server's current question must be the one shown and still at stage 1: a jump
        // replaces the question without advancing.
        assertEquals(1, game.getQuestion().getStage());
        assertEquals(questionText(activity), game.getQuestion().getQuestionText());
    }

    @Test
    public void aRefusedHelpLeavesTheDialogClosable() throws Exception {
        // Used up behind the screen's back, so the server refuses the dialogs' requests.
        AppCardHelpConsumeAPI.getInstance().retrieveCardsHelp().execute();
        AppPlatesHelpConsumeAPI.getInstance().retrievePlatesHelp().execute();

        click(activity.findViewById(R.id.fragment_questions_cards_layout));
        View cards = dialog(CardsDialogFragment.class).getView();
        click(cards.findViewById(R.id.card_one));
        // A refused request must show the close icon and hide the progress bar, or the dialog
        // could not be dismissed.
        StandIn.await(() -> cards.findViewById(R.id.ic_close).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cards.findViewById(R.id.login_progress_bar).getVisibility());
        click(cards.findViewById(R.id.ic_close));

        // The plates dialog is opened after the cards one is closed, and must recover the same
        // way.
        click(activity.findViewById(R.id.fragment_questions_plates_layout));
        View plates = dialog(PlateDialogFragment.class).getView();
        click(plates.findViewById(R.id.choose_ask));
        StandIn.await(() -> plates.findViewById(R.id.ic_close).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, plates.findViewById(R.id.login_progress_bar).getVisibility());
    }

    /** Picks the first card and answers with it. */
    private void useCards() throws InterruptedException {
        click(activity.findViewById(R.id.fragment_questions_cards_layout));
        Fragment cards = dialog(CardsDialogFragment.class);
        click(cards.getView().findViewById(R.id.card_one));
        View answer = cards.getView().findViewById(R.id.choose_card_button);
        // The cards counter goes away only after the server accepts the help, so this wait
        // confirms the card was used before answering.
        StandIn.await(() -> activity.findViewById(R.id.fragment_questions_cards_number).getVisibility() == View.GONE);
        click(answer);
        // Answering with the chosen card removes the dialog from the fragment.
        assertFalse(cards.isAdded());
    }

    /**
     * help is the layout that opens the dialog, type its fragment class, lastVote the last vote
     * slot and count the help's counter, which must disappear once the votes arrive.
     */
    private void assertVotes(int help, Class<? extends Fragment> type, int lastVote, int count) throws InterruptedException {
        click(activity.findViewById(help));
        View dialog = dialog(type).getView();
        click(dialog.findViewById(R.id.choose_ask));
        StandIn.await(() -> activity.findViewById(count).getVisibility() == View.GONE);

        String vote = ((TextView) dialog.findViewById(lastVote)).getText().toString();
        // Each vote names one of the four options, e.g. "Resposta 3".
        assertTrue(vote, vote.matches("Resposta [1-4]"));
        // The button for picking a voted answer must not be gone once votes are shown.
        assertNotEquals(View.GONE, dialog.findViewById(R.id.choose_guest_button).getVisibility());
    }

    private Fragment dialog(Class<? extends Fragment> type) {
        // Dialogs are tagged with their class's simple name, and a dialog that is not shown yields
        // null.
        return questions(activity).getChildFragmentManager().findFragmentByTag(type.getSimpleName());
    }
}
