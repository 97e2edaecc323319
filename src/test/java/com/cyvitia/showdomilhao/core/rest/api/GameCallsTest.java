/*
 * Plays whole games through the app's API classes against the StandIn server, each call run
 * synchronously with execute() and unwrapped to its model. rightOption looks up a question's right
 * option in the server's questions.json by its text, so tests can answer right or wrong on
 * purpose. Options are indexed from 0 but sent to answerQuestion from 1. The tests cover stage and
 * prize, stopping, the cards help, the games count and the ranking as its presenter shows it.
 */
package com.cyvitia.showdomilhao.core.rest.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvitia.showdomilhao.answer.model.Answer;
import com.cyvitia.showdomilhao.cards.model.CardHelp;
import com.cyvitia.showdomilhao.core.rest.client.RankingClient;
import com.cyvitia.showdomilhao.presentation.ranking.model.Score;
import com.cyvitia.showdomilhao.presentation.ranking.response.RankingResponse;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.ranking.RankingMVP;
import com.cyvitia.showdomilhao.ranking.presenter.RankingFragmentPresenter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import standin.StandInServer;

/**
 * The game's calls through the app's own API classes, against the stand-in server: a game's
 * question, right and wrong answers, stop, the cards help, the games left and the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Each test begins from a reset game on the server, so stage numbers, prizes and ranking
        // counts start where the assertions expect.
        StandIn.resetGame();
    }

    @Test
    public void aRightAnswerMovesToTheNextStageAndAWrongOneEndsTheGame() throws Exception {
        Question first = question();
        assertEquals(1, first.getStage());

        // answerQuestion counts options from 1, so the 0-based index from rightOption is shifted
        // up by one.
        Answer right = answer(rightOption(first) + 1);
        assertTrue(right.isCorrect());
        assertEquals("R$ 1.000", right.getPrize());

        Question second = question();
        assertEquals(2, second.getStage());
        // Adding 1 modulo 4 picks the option after the right one and wraps around, so a right
        // index of 3 gives 0. With four options, this is never the right one.
        int wrongOption = (rightOption(second) + 1) % 4;
        Answer wrong = answer(wrongOption + 1);
        assertFalse(wrong.isCorrect());
        assertEquals(second.getOptions().get(wrongOption), wrong.getSentAnswer());
        assertEquals(second.getOptions().get(rightOption(second)), wrong.getRightAnswer());
        // The wrong answer at stage 2 leaves R$ 500, less than the R$ 1.000 earned by the first
        // right answer.
        assertEquals("R$ 500", wrong.getPrize());
        // The game has ended, so a further answer gets HTTP 409 instead of an answer body.
        assertEquals(409, AppQuizConsumeAPI.newInstance().answerQuestion(1).execute().code());
    }

    @Test
    public void stopEndsTheGameWithThePrizeReached() throws Exception {
        answer(rightOption(question()) + 1);
        answer(rightOption(question()) + 1);
        // After two right answers, the steps array must show 2.000 at index 1, the same amount
        // stop pays below.
        Game game = AppQuizConsumeAPI.newInstance().fetchQuestion().execute().body().getGame();
        assertEquals("2.000", game.getSteps()[1]);

        assertEquals("R$ 2.000", AppQuizConsumeAPI.newInstance().stopGame().execute().body().getPrize());
        assertEquals(409, AppQuizConsumeAPI.newInstance().answerQuestion(1).execute().code());
    }

    @Test
    public void theCardsRemoveOnlyWrongOptions() throws Exception {
        Question question = question();
        CardHelp cards = AppCardHelpConsumeAPI.getInstance().retrieveCardsHelp().execute().body().getCards();

        // At least one option must be removed, the count must match the array's length, and no
        // removed index may be the right option.
        assertTrue(cards.getNumberOfAnswersToRemove() > 0);
        assertEquals(cards.getNumberOfAnswersToRemove(), cards.getAnswersToRemove().length);
        for (int option : cards.getAnswersToRemove()) {
            assertNotEquals(rightOption(question), option);
        }
        // Using the cards is kept on the game and seen on the next fetch of the same game.
        assertTrue(AppQuizConsumeAPI.newInstance().fetchQuestion().execute().body().getGame().isHasUsedCards());
    }

    @Test
    public void eachGameStartedTakesOneOfTheGamesRemaining() throws Exception {
        // A second fetch within the same game costs nothing: if five games remain, four are left.
        // Only after stop does the next fetch start and charge a new game.
        int before = gamesRemaining();
        question();
        question();
        assertEquals(before - 1, gamesRemaining());

        AppQuizConsumeAPI.newInstance().stopGame().execute();
        question();
        assertEquals(before - 2, gamesRemaining());
    }

    @Test
    public void theRankingListsFinishedGamesByScoreAPageAtATime() throws Exception {
        // Registering a name first lets the ranking show it beside the scores.
        AppUserConsumeAPI.getInstance().invokeRegisterUserCall("Ana").execute();
        // This makes two finished games: one stopped after one right answer (1000) and one stopped
        // after two (2000).
        answer(rightOption(question()) + 1);
        AppQuizConsumeAPI.newInstance().stopGame().execute();
        answer(rightOption(question()) + 1);
        answer(rightOption(question()) + 1);
        AppQuizConsumeAPI.newInstance().stopGame().execute();

        final RankingResponse[] shown = new RankingResponse[1];
        final String[] shared = new String[1];
        // The view keeps only what the test checks, the ranking shown and the position shared to
        // WhatsApp. Its other callbacks do nothing.
        RankingFragmentPresenter presenter = new RankingFragmentPresenter(new RankingMVP.View() {
            public void shareWithFacebook(String position) {
            }

            public void shareWithTwitter(String position) {
            }

            public void shareWithWhatsapp(String position) {
                shared[0] = position;
            }

            public void setRankingData(RankingResponse rankingData) {
                shown[0] = rankingData;
            }

            public void showProgressBar() {
            }

            public void hideProgressBar() {
            }

            public void setEmptyState() {
            }

            public void setContentState() {
            }
        });
        // The ranking arrives asynchronously, so the loop sleeps and idles the main looper until
        // setRankingData runs or five seconds pass.
        presenter.onCreate(null);
        for (long end = System.currentTimeMillis() + 5000; shown[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Score> scores = shown[0].getScores();
        // Scores come highest first: 2000, then 1000. The top one carries the registered name.
        assertEquals(2, scores.size());
        assertEquals(2000f, scores.get(0).getScore(), 0f);
        assertEquals(1000f, scores.get(1).getScore(), 0f);
        assertEquals("Ana", scores.get(0).getName());
        // Sharing sends the user's ranking position, which is 1 for the top score.
        presenter.onWhatsappShareClick();
        assertEquals("1", shared[0]);

        // Calling retrieveRanking with (1, 1) must return a single score whose position is 2, the
        // second entry of the ranking.
        List<Score> page = new RankingClient().build().retrieveRanking(1, 1).execute().body().getScores();
        assertEquals(1, page.size());
        assertEquals(2, page.get(0).getPosition());
    }

    private static Question question() throws Exception {
        return AppQuizConsumeAPI.newInstance().fetchQuestion().execute().body().getGame().getQuestion();
    }

    private static Answer answer(int number) throws Exception {
        return AppQuizConsumeAPI.newInstance().answerQuestion(number).execute().body().getAnswer();
    }

    private static int gamesRemaining() throws Exception {
        return AppUserConsumeAPI.getInstance().invokeGamesRemainCall().execute().body().getUser().getGamesRemaining();
    }

    /** The right option (from 0) of a question, from the stand-in's questions file. */
    private static int rightOption(Question question) throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                StandInServer.class.getResourceAsStream("questions.json"), StandardCharsets.UTF_8)) {
            // Entries are matched by question text, and the first match wins. A question not in
            // the file fails the test with the AssertionError below.
            for (JsonElement element : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.get("question").getAsString().equals(question.getQuestionText())) {
                    return entry.get("answer").getAsInt();
                }
            }
        }
        throw new AssertionError("not in the questions file: " + question.getQuestionText());
    }
}
