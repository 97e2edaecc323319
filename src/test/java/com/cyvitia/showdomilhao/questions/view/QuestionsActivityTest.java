/*
 * Plays the question screen against the game served by StandIn, which is reset to stage one before
 * each test. A test first moves the game forward with answerRightByApi, which answers the current
 * question correctly through AppQuizConsumeAPI. It then opens QuestionsActivity, waits for the
 * question text and answers through the option list and the confirmation dialog. Each following
 * screen is built by hand from the intent the last one started, because Robolectric only records
 * starts. The answer API counts options from 1, while StandIn.rightOption and the list count from
 * 0.
 */
package com.cyvitia.showdomilhao.questions.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.answer.view.AnswerActivity;
import com.cyvitia.showdomilhao.answer.view.AnswerCorrectBefore1MFragment;
import com.cyvitia.showdomilhao.answer.view.AnswerCorrectGame1MFragment;
import com.cyvitia.showdomilhao.answer.view.AnswerIncorrect1MFragment;
import com.cyvitia.showdomilhao.answerconfirmation.view.AnswerConfirmationDialog;
import com.cyvitia.showdomilhao.core.rest.api.AppQuizConsumeAPI;
import com.cyvitia.showdomilhao.endgame.view.EndGameActivity;
import com.cyvitia.showdomilhao.main.business.SharedPrefsGameSession;
import com.cyvitia.showdomilhao.main.view.MainActivity;
import com.cyvitia.showdomilhao.nativeads.view.NativeAdActivity;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.settings.business.SharedPrefsSettings;
import com.cyvitia.showdomilhao.stop.view.StopActivity;
import com.cyvitia.showdomilhao.stop.view.StopDialogFragment;
import com.cyvitia.showdomilhao.timeisover.view.TimeIsOverActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandIn;

/**
 * The question screen against the stand-in server: answering right and wrong, the confirmation's
 * "no", time over, stop, the ad step of an unpaid player, the last two stages and the million.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    /**
     * The question screen opened most recently; open() replaces it, and the private helpers read
     * it.
     */
    private QuestionsActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every data source reports a 100 ms duration and no preparation delay, so the media
        // player shadow can prepare the screens' sounds.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // StandIn is started and its game reset before each test, so every test begins at stage
        // one.
        StandIn.start();
        StandIn.resetGame();
        // Stage sounds are turned off in the settings the screen reads.
        SharedPrefsSettings.newInstance(RuntimeEnvironment.getApplication()).setStageSoundDisabled(true);
    }

    @After
    public void tearDown() {
        // Runs whatever the test left posted on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRightAnswerGoesOnToTheNextQuestion() throws Exception {
        open();
        // Answered right at stage one, the answer screen offers the next question.
        AnswerActivity answer = answerScreen(StandIn.rightOption(questionText()));
        click(answer.findViewById(R.id.answer_next_button));

        Intent next = shadowOf(answer).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(QuestionsActivity.class, next).setup().get();
        StandIn.await(() -> !questionText().isEmpty());
        // One right answer moves the stored stage from 1 to 2.
        assertEquals(2, SharedPrefsGameSession.newInstance(activity).getStage());
    }

    @Test
    public void aWrongAnswerAtStageOneGoesBackToTheMainScreen() throws Exception {
        open();
        AnswerActivity answer = answerScreen(wrongOption());
        click(answer.findViewById(R.id.answer_continue_button));

        // getNextStartedActivity returns intents in the order they were started: the ad screen
        // first, then the main screen.
        assertEquals(NativeAdActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongAnswerAboveStageOneEndsTheGameWithHalfThePrize() throws Exception {
        // One right answer by API puts the game at stage 2, so the wrong answer below is given
        // above stage one.
        answerRightByApi();
        open();
        AnswerActivity answer = answerScreen(wrongOption());
        click(answer.findViewById(R.id.answer_continue_button));

        Intent end = shadowOf(answer).getNextStartedActivity();
        assertEquals(EndGameActivity.class.getName(), end.getComponent().getClassName());
        EndGameActivity endGame = Robolectric.buildActivity(EndGameActivity.class, end).setup().get();
        // The end screen shows the prize for a wrong answer at stage 2, R$ 500.
        assertEquals("R$ 500", ((TextView) endGame.findViewById(R.id.end_game_prize)).getText().toString());
    }

    @Test
    public void noInTheConfirmationKeepsTheQuestion() throws Exception {
        open();
        String question = questionText();
        tapOption(StandIn.rightOption(question));
        click(confirmation().getView().findViewById(R.id.dialog_answer_confirmation_button_no));

        // confirmation() returns null once the dialog is gone.
        assertNull(confirmation());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Asking the API again gives stage 1 and the same text, so the "no" sent no answer.
        Question still = AppQuizConsumeAPI.newInstance().fetchQuestion().execute().body().getGame().getQuestion();
        assertEquals(1, still.getStage());
        assertEquals(question, still.getQuestionText());
    }

    @Test
    public void timeOverEndsTheGameAndTheNextGameStartsOver() throws Exception {
        answerRightByApi();
        open();
        // Runs 31 seconds of main-looper time, which exhausts the question's countdown.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);

        assertTrue(activity.isFinishing());
        assertEquals(TimeIsOverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening again after time over fetches a question at stage 1, so the game started over.
        open();
        assertEquals(1, SharedPrefsGameSession.newInstance(activity).getStage());
    }

    @Test
    public void stopTakesThePrizeReached() throws Exception {
        // Two right answers put the game at stage 3 before the stop.
        answerRightByApi();
        answerRightByApi();
        open();
        click(activity.findViewById(R.id.fragment_questions_stop_layout));
        // The stop dialog is a child fragment of the questions fragment, found by its class's
        // simple name.
        Fragment stop = questions(activity).getChildFragmentManager().findFragmentByTag(StopDialogFragment.class.getSimpleName());
        click(stop.getView().findViewById(R.id.yes_want_stop_button));

        // The stop screen's start is not there at once after the click, so StandIn.awaitStarted
        // waits for it.
        Intent stopped = StandIn.awaitStarted(activity);
        assertEquals(StopActivity.class.getName(), stopped.getComponent().getClassName());
        StopActivity stopActivity = Robolectric.buildActivity(StopActivity.class, stopped).setup().get();
        click(stopActivity.findViewById(R.id.answer_next_button));
        Intent end = shadowOf(stopActivity).getNextStartedActivity();
        assertEquals(EndGameActivity.class.getName(), end.getComponent().getClassName());
        // Stopping at stage 3 carries the prize reached, R$ 2.000, into the end screen.
        assertEquals("R$ 2.000", end.getStringExtra("END_GAME_PRIZE"));
        // After the stop, the API answers a further answer with 409 (HTTP Conflict), so the game
        // is over on the server too.
        assertEquals(409, AppQuizConsumeAPI.newInstance().answerQuestion(1).execute().code());
    }

    @Test
    public void anUnpaidPlayerSeesTheAdStepAfterARightAnswerAtPositionTwo() throws Exception {
        // Two right answers come first, so the right answer given on screen is at stage 3.
        answerRightByApi();
        answerRightByApi();
        open();
        AnswerActivity answer = answerScreen(StandIn.rightOption(questionText()));
        click(answer.findViewById(R.id.answer_next_button));

        Intent ad = shadowOf(answer).getNextStartedActivity();
        assertEquals(NativeAdActivity.class.getName(), ad.getComponent().getClassName());
        NativeAdActivity adActivity = Robolectric.buildActivity(NativeAdActivity.class, ad).setup().get();
        // Idling lets the ad screen go on: it starts the next question screen and finishes itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QuestionsActivity.class.getName(), shadowOf(adActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adActivity.isFinishing());
    }

    @Test
    public void aRightAnswerAtStageSixteenWinsTheMillion() throws Exception {
        // Fifteen right answers, one for each of stages 1 to 15, open the game at stage 16.
        for (int stage = 1; stage < 16; stage++) {
            answerRightByApi();
        }
        open();
        // The cards layout is hidden at stage 16.
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_questions_cards_layout).getVisibility());
        AnswerActivity answer = answerScreen(StandIn.rightOption(questionText()));
        assertEquals(AnswerCorrectGame1MFragment.class, answer.getSupportFragmentManager().findFragmentById(R.id.answer_activity_content).getClass());
        click(answer.findViewById(R.id.one_milion_button));

        assertEquals(NativeAdActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
        // The game is closed after the million as well, so one more answer gets 409.
        assertEquals(409, AppQuizConsumeAPI.newInstance().answerQuestion(1).execute().code());
    }

    @Test
    public void stageFifteenAndAWrongAnswerAtSixteenHaveTheirOwnScreens() throws Exception {
        // Fourteen right answers open the game at stage 15.
        for (int stage = 1; stage < 15; stage++) {
            answerRightByApi();
        }
        open();
        AnswerActivity answer = answerScreen(StandIn.rightOption(questionText()));
        assertEquals(AnswerCorrectBefore1MFragment.class, answer.getSupportFragmentManager().findFragmentById(R.id.answer_activity_content).getClass());

        // The right answer moved the game to stage 16, whose question is answered wrong here.
        open();
        answer = answerScreen(wrongOption());
        assertEquals(AnswerIncorrect1MFragment.class, answer.getSupportFragmentManager().findFragmentById(R.id.answer_activity_content).getClass());
    }

    private void open() throws InterruptedException {
        activity = open(QuestionsActivity.createIntent(RuntimeEnvironment.getApplication(), 0));
    }

    /** The question screen, once its question has come. */
    static QuestionsActivity open(Intent intent) throws InterruptedException {
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        // The question text stays empty until the question has come, so an empty text means not
        // loaded yet.
        StandIn.await(() -> !questionText(activity).isEmpty());
        return activity;
    }

    static QuestionsFragment questions(QuestionsActivity activity) {
        // Returns the fragment in the activity_questions_content container, cast to
        // QuestionsFragment.
        return (QuestionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_questions_content);
    }

    static String questionText(QuestionsActivity activity) {
        return ((TextView) activity.findViewById(R.id.question_text)).getText().toString();
    }

    private String questionText() {
        return questionText(activity);
    }

    private int wrongOption() throws Exception {
        // Picks the option after the right one, wrapping at 4: right 3 gives 0 and right 1 gives
        // 2, so it never equals the right one.
        return (StandIn.rightOption(questionText()) + 1) % 4;
    }

    static void answerRightByApi() throws Exception {
        // The current question is fetched first, because the right option is looked up by its
        // text.
        Question question = AppQuizConsumeAPI.newInstance().fetchQuestion().execute().body().getGame().getQuestion();
        // answerQuestion counts from 1, so a right option 2 (counted from 0) is sent as 3.
        AppQuizConsumeAPI.newInstance().answerQuestion(StandIn.rightOption(question.getQuestionText()) + 1).execute();
    }

    /** The options (from 0) laid out. */
    static RecyclerView options(QuestionsActivity activity) {
        RecyclerView options = activity.findViewById(R.id.questions_recycler);
        // Measures and lays out the list at 1080 by 4000 pixels so the options get view holders; a
        // RecyclerView that was never laid out has none to find.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 4000);
        return options;
    }

    /** Taps an option (from 0). */
    private void tapOption(int option) {
        // findViewHolderForAdapterPosition looks among the laid-out children for the holder of
        // that position.
        options(activity).findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.question_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view and runs what the tap posted: ButterKnife's click listeners ignore every tap
     * until the one before has re-enabled them on the main looper.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment confirmation() {
        // Returns null when the confirmation dialog is not shown.
        return activity.getSupportFragmentManager().findFragmentByTag(AnswerConfirmationDialog.class.getSimpleName());
    }

    /** Taps an option, confirms it and opens the answer screen the confirmation starts. */
    private AnswerActivity answerScreen(int option) throws InterruptedException {
        tapOption(option);
        click(confirmation().getView().findViewById(R.id.dialog_answer_confirmation_button_yes));
        // The answer screen's start comes after the confirmation's work, so it is awaited rather
        // than read at once.
        Intent next = StandIn.awaitStarted(activity);
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        // The question screen finishes as it hands over to the answer screen.
        assertTrue(activity.isFinishing());
        return Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
    }
}
