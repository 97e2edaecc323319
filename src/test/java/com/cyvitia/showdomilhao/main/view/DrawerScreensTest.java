/*
 * Opens items from the main screen's drawer under Robolectric against the StandIn server, which
 * setUp starts and resets before each test. Most tests first play through AppUserConsumeAPI and
 * AppQuizConsumeAPI directly: register or subscribe, fetch a question, answer it with the option
 * from questions.json, and stop the game. They then check what the ranking or tickets screen
 * lists. openFromDrawer builds a new MainActivity and clicks a drawer row by position; filled
 * waits until a list has an adapter; rightOption maps a question back to its answer. The last test
 * signs up by e-mail and plays, then logs out and plays again as a visitor.
 */
package com.cyvitia.showdomilhao.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.rest.api.AppQuizConsumeAPI;
import com.cyvitia.showdomilhao.core.rest.api.AppUserConsumeAPI;
import com.cyvitia.showdomilhao.login.view.LoginActivity;
import com.cyvitia.showdomilhao.loginemail.view.LoginEmailActivity;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandIn;
import standin.StandInServer;

/**
 * The ranking and the tickets, opened from the main screen's drawer, against the stand-in server; two
 * players on one device each see their own games left and their own place in the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    // a visitor's drawer: header, play, log in, ranking, tickets
    private static final int RANKING = 3;
    /**
     * Positions count from 0 with the header at 0, so they shift if the drawer gains or loses rows
     * before them.
     */
    private static final int TICKETS = 4;

    @Before
    public void setUp() throws Exception {
        // Gives every media source a 100 ms duration and no preparation delay, so sound played by
        // the screens can finish under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        StandIn.start();
        // Called after start so each test begins from the same game state on the server, with no
        // plays from earlier tests.
        StandIn.resetGame();
    }

    private static MainActivity openFromDrawer(int position) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.drawer_items);
        // performItemClick needs a row view, so one is made from the adapter for that position;
        // the position also serves as the row id.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        return activity;
    }

    private static ListAdapter filled(MainActivity activity, int listId) throws InterruptedException {
        // Both the list and its adapter are awaited, since the list view can exist before the data
        // arrives and the adapter is set.
        StandIn.await(() -> activity.findViewById(listId) != null
                && ((ListView) activity.findViewById(listId)).getAdapter() != null);
        return ((ListView) activity.findViewById(listId)).getAdapter();
    }

    private static String text(View view, int id) {
        // An id of 0 means the view itself is the TextView; any other id is looked up inside the
        // view.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    @Test
    public void theRankingListsTheFinishedGamesAndSharesThePosition() throws Exception {
        AppUserConsumeAPI.getInstance().invokeRegisterUserCall("Ana").execute();
        // rightOption counts from 0 and answerQuestion gets one more, so an answer of 2 in the
        // file is sent as 3.
        answer(rightOption(question()) + 1);
        AppQuizConsumeAPI.newInstance().stopGame().execute();

        MainActivity activity = openFromDrawer(RANKING);
        ListAdapter ranking = filled(activity, R.id.ranking_list_view);
        // One row, because the only finished game since the reset is this registered player's.
        assertEquals(1, ranking.getCount());
        View row = ranking.getView(0, null, null);
        assertEquals("Ana", text(row, R.id.ranking_item_name));
        // ranking_user_position holds the player's own place, apart from the list rows, and it is
        // the value the share message carries.
        assertEquals("1", text(activity.findViewById(R.id.ranking_user_position), 0));

        activity.findViewById(R.id.btn_share_twitter).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce takes clicks again once the looper runs
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        // The expected URL puts the ranking message, built with position 1, and the app URL into
        // the twitter_share_url format.
        assertEquals(activity.getString(R.string.twitter_share_url, activity.getString(R.string.ranking_share_message, "1"),
                activity.getString(R.string.url_show_do_milhao)), tweet.getDataString());
    }

    @Test
    public void anEmptyRankingShowsItsEmptyStateAndNoShareBar() throws Exception {
        // No game has been played since the reset, so the ranking has nothing to list.
        MainActivity activity = openFromDrawer(RANKING);
        StandIn.await(() -> activity.findViewById(R.id.ranking_empty_state_layout) != null
                && activity.findViewById(R.id.ranking_empty_state_layout).isShown());
        // with no current user to share, a share tap would fail
        assertFalse(activity.findViewById(R.id.btn_share_twitter).isShown());
    }

    @Test
    public void aProGamesTicketsAreListedAsCompetingAboveTheDrawsNoLongerCompeting() throws Exception {
        // The test relies on subscribing to make the game one whose ticket is listed.
        AppUserConsumeAPI.getInstance().invokeSubscribeUserCall().execute();
        answer(rightOption(question()) + 1);
        AppQuizConsumeAPI.newInstance().stopGame().execute();

        MainActivity activity = openFromDrawer(TICKETS);
        ListAdapter tickets = filled(activity, R.id.ticket_list);
        // Three rows: a header for competing tickets, one ticket row, and a header for tickets no
        // longer competing, with no rows under it.
        assertEquals(3, tickets.getCount());
        assertEquals(activity.getString(R.string.tickets_competing_header), text(tickets.getView(0, null, null), 0));
        assertEquals("1", text(tickets.getView(1, null, null), R.id.ticket_list_item_value));
        assertEquals(activity.getString(R.string.tickets_not_competing_header), text(tickets.getView(2, null, null), 0));
    }

    @Test
    public void eachPlayerSeesHisOwnGamesLeftAndPlaceInTheRanking() throws Exception {
        // Ana signs up with her e-mail and wins R$ 2.000 in one game
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email_edittext)).setText("ana-" + UUID.randomUUID() + "@example.com");
        // Confirming a new address opens LoginEmailActivity for sign-up; the intent it starts is
        // used to build that screen.
        login.findViewById(R.id.login_confirm_email_button).performClick();
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        LoginEmailActivity signUp = Robolectric.buildActivity(LoginEmailActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) signUp.findViewById(R.id.login_email_password_edittext)).setText("secret1");
        signUp.findViewById(R.id.login_email_sign_up_btn).performClick();
        StandIn.await(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        // The name is registered after sign-up, so the ranking shows it for this account.
        AppUserConsumeAPI.getInstance().invokeRegisterUserCall("Ana").execute();
        answer(rightOption(question()) + 1);
        answer(rightOption(question()) + 1);
        AppQuizConsumeAPI.newInstance().stopGame().execute();
        // Expects 2 games left and first place for the signed-up account after its one game.
        assertMainAndRankingShow(2, "1", "Ana");

        // she logs out; a visitor on the same device plays two games, her best R$ 1.000
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.drawer_items);
        // Clicks the last drawer row by index with a null view, which this test uses as logout.
        // The looper is idled so the logout completes before the next calls.
        drawer.performItemClick(null, drawer.getCount() - 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AppUserConsumeAPI.getInstance().invokeRegisterUserCall("Bia").execute();
        answer(rightOption(question()) + 1);
        AppQuizConsumeAPI.newInstance().stopGame().execute();
        // A second game is started and stopped with no answer, so the visitor's best stays at the
        // first game's result.
        question();
        AppQuizConsumeAPI.newInstance().stopGame().execute();
        // Expects the visitor to have one game left and second place, below the signed-up
        // account's higher result.
        assertMainAndRankingShow(1, "2", "Bia");
    }

    /** The main screen's games left, then the ranking's own row: the player's best place and name. */
    private static void assertMainAndRankingShow(int gamesLeft, String position, String name) throws Exception {
        // A new MainActivity is built so the phrase is loaded for whichever account is now
        // current.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View phrase = main.findViewById(R.id.main_games_remaining_phrase);
        StandIn.await(() -> !text(phrase, 0).isEmpty());
        // The plural is resolved with gamesLeft as both the quantity and the format argument, the
        // same way the screen's phrase is compared.
        assertEquals(main.getResources().getQuantityString(R.plurals.games_remaining_phrase, gamesLeft, gamesLeft), text(phrase, 0));

        MainActivity ranking = openFromDrawer(RANKING);
        filled(ranking, R.id.ranking_list_view);
        assertEquals(position, text(ranking.findViewById(R.id.ranking_user_position), 0));
        assertEquals(name, text(ranking.findViewById(R.id.ranking_user_name), 0));
    }

    private static Question question() throws Exception {
        // Returns the question that the server's game now holds; the tests call it before each
        // answer.
        return AppQuizConsumeAPI.newInstance().fetchQuestion().execute().body().getGame().getQuestion();
    }

    private static void answer(int number) throws Exception {
        AppQuizConsumeAPI.newInstance().answerQuestion(number).execute();
    }

    /** The right option (from 0) of a question, from the stand-in's questions file. */
    private static int rightOption(Question question) throws Exception {
        // Reads questions.json from StandInServer's resources and matches on exact question text.
        // A question not in the file fails the test through the AssertionError below.
        try (InputStreamReader in = new InputStreamReader(
                StandInServer.class.getResourceAsStream("questions.json"), StandardCharsets.UTF_8)) {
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
