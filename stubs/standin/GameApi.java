package standin;

import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * Part of the {@link StandInServer}: the game's REST API: the paths that core.rest.service declares.
 * One instance a player, in memory, under the id each call names in X-Player-Id (the app's RestClient
 * sends the signed-in account's id, else the SDK's user id): games left, the running game, scores,
 * tickets and the registered name. Questions, the prize ladder (by right answers, 0 to 16), the games a
 * player starts with and a small postal code table come from questions.json beside this class.
 * A game runs 16 stages: a right answer moves on, a wrong one ends it with half the stop prize
 * (nothing on the last stage), stop ends it with the prize reached. Helps are drawn from a seeded
 * Random: a card removes 0 to 3 wrong options, guests and plates vote mostly for the right one.
 * A question left unanswered past the app's question time ends the game as a wrong answer would,
 * and the game is answered once as expired. Time is the device clock the app's timer runs on
 * (SystemClock.elapsedRealtime: under Robolectric, a test passes time for both).
 */
final class GameApi {

    private static final int LAST_STAGE = 16;
    private static final int SKIPS = 3;
    private static final int GUESTS = 4;
    private static final int PLATES = 8;
    private static final long QUESTION_MILLIS = 30_000;

    private final JsonObject data;
    private final Collection<GameApi> players;
    private final Random random = new Random(3);
    private final List<JsonObject> scores = new ArrayList<>();
    private final JsonArray tickets = new JsonArray();
    private String name = "";
    private boolean pro;
    private int gamesRemaining;
    private long points;
    private Play play;

    /** One game: its shuffled questions, the one shown, the stage and the helps left. */
    private static final class Play {
        final List<JsonObject> deck = new ArrayList<>();
        final long beginTime = System.currentTimeMillis();
        JsonObject question;
        long askedAt;
        int stage = 1;
        int skipCount = SKIPS;
        int ticketsWon;
        boolean usedCards;
        boolean usedSigns;
        boolean usedGuests;
        boolean over;
        boolean expired;
    }

    private GameApi(JsonObject data, Collection<GameApi> players) {
        this.data = data;
        this.players = players;
        gamesRemaining = data.get("gamesRemaining").getAsInt();
    }

    /** Each server's players by the id their calls name, which {@link #reset} forgets. */
    private static final Map<StandInServer, Map<String, GameApi>> STATES = new WeakHashMap<>();

    static void register(StandInServer server) {
        JsonObject data = load();
        Map<String, GameApi> players = new HashMap<>();
        STATES.put(server, players);
        Function<StandInServer.Call, GameApi> player = call -> players.computeIfAbsent(
                call.header("X-Player-Id"), id -> new GameApi(data, players.values()));
        server.route("GET", "/game", call -> player.apply(call).game());
        server.route("POST", "/game/answer", call -> player.apply(call).answer(call));
        server.route("POST", "/game/jump", call -> player.apply(call).jump());
        server.route("POST", "/game/stop", call -> player.apply(call).stop());
        server.route("POST", "/help/cards", call -> player.apply(call).cards());
        server.route("POST", "/help/guests", call -> player.apply(call).votes("guests", GUESTS, 0.75));
        server.route("POST", "/help/signs", call -> player.apply(call).votes("signs", PLATES, 0.6));
        server.route("GET", "/user", call -> player.apply(call).user());
        server.route("POST", "/user", call -> player.apply(call).registerUser(call));
        server.route("POST", "/user/subscribe", call -> player.apply(call).subscribe());
        server.route("GET", "/ranking", call -> player.apply(call).ranking(call));
        server.route("GET", "/tickets", call -> player.apply(call).tickets());
        server.route("GET", "/cep/{cep}", call -> player.apply(call).cep(call));
    }

    /** Starts every player over: games, scores and tickets as the data file gives them. */
    static void reset(StandInServer server) {
        synchronized (server) {
            STATES.get(server).clear();
        }
    }

    static JsonObject load() {
        try (Reader in = new InputStreamReader(GameApi.class.getResourceAsStream("questions.json"),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("standin/questions.json not on the class path", e);
        }
    }

    /** The running game; a new one (one game fewer) when none runs. */
    private StandInServer.Reply game() {
        if (play != null && !play.over && !running()) {
            return gameReply(null);
        }
        if (play == null || play.over) {
            if (gamesRemaining <= 0) {
                return error(403, "no games remaining");
            }
            gamesRemaining--;
            play = new Play();
            for (JsonElement question : data.getAsJsonArray("questions")) {
                play.deck.add(question.getAsJsonObject());
            }
            Collections.shuffle(play.deck, random);
            nextQuestion();
        }
        return gameReply(null);
    }

    private StandInServer.Reply answer(StandInServer.Call call) {
        if (!running()) {
            return error(409, "no game running");
        }
        JsonObject body = call.json();
        JsonArray options = play.question.getAsJsonArray("options");
        int sent = body.has("answer") ? body.get("answer").getAsInt() : -1;
        if (sent < 0 || sent >= options.size()) {
            return error(400, "answer must be an option from 0 to " + (options.size() - 1));
        }
        int right = play.question.get("answer").getAsInt();
        JsonObject answer = new JsonObject();
        answer.addProperty("correct", sent == right);
        answer.addProperty("sentAnswer", options.get(sent).getAsString());
        answer.addProperty("rightAnswer", options.get(right).getAsString());
        if (sent != right) {
            int prize = play.stage == LAST_STAGE ? 0 : prize(play.stage - 1) / 2;
            answer.addProperty("prize", money(prize));
            finish(prize);
        } else {
            play.ticketsWon += play.stage;
            answer.addProperty("prize", money(prize(play.stage)));
            if (play.stage == LAST_STAGE) {
                finish(prize(LAST_STAGE));
            } else {
                play.stage++;
                nextQuestion();
            }
        }
        return gameReply(answer);
    }

    private StandInServer.Reply jump() {
        if (!running()) {
            return error(409, "no game running");
        }
        if (play.skipCount <= 0) {
            return error(409, "no jumps left");
        }
        play.skipCount--;
        nextQuestion();
        return gameReply(null);
    }

    private StandInServer.Reply stop() {
        if (!running()) {
            return error(409, "no game running");
        }
        int prize = prize(play.stage - 1);
        finish(prize);
        JsonObject stop = new JsonObject();
        stop.addProperty("expired", false);
        stop.addProperty("prize", money(prize));
        return StandInServer.Reply.json(stop);
    }

    /** A card: the king (0) or 1 to 3, that many wrong options removed. */
    private StandInServer.Reply cards() {
        if (!running() || play.usedCards) {
            return error(409, "no cards help for this game");
        }
        play.usedCards = true;
        List<Integer> wrong = wrongOptions();
        Collections.shuffle(wrong, random);
        int count = random.nextInt(4);
        JsonArray remove = new JsonArray();
        for (int option : wrong.subList(0, count)) {
            remove.add(option);
        }
        JsonObject cards = new JsonObject();
        cards.add("answersToRemove", remove);
        cards.addProperty("numberOfAnswersToRemove", count);
        JsonObject reply = new JsonObject();
        reply.add("cards", cards);
        return StandInServer.Reply.json(reply);
    }

    /** The guests' or the plates' votes: each the right option with the chance given, else a wrong one. */
    private StandInServer.Reply votes(String help, int voters, double chanceRight) {
        if (!running() || (help.equals("guests") ? play.usedGuests : play.usedSigns)) {
            return error(409, "no " + help + " help for this game");
        }
        if (help.equals("guests")) {
            play.usedGuests = true;
        } else {
            play.usedSigns = true;
        }
        int right = play.question.get("answer").getAsInt();
        List<Integer> wrong = wrongOptions();
        JsonArray answers = new JsonArray();
        for (int i = 0; i < voters; i++) {
            answers.add(random.nextDouble() < chanceRight ? right : wrong.get(random.nextInt(wrong.size())));
        }
        JsonObject votes = new JsonObject();
        votes.add("answers", answers);
        JsonObject reply = new JsonObject();
        reply.add(help, votes);
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply user() {
        JsonObject user = new JsonObject();
        user.addProperty("gamesRemaining", gamesRemaining);
        user.addProperty("points", points);
        JsonObject reply = new JsonObject();
        reply.add("user", user);
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply registerUser(StandInServer.Call call) {
        JsonObject body = call.json();
        if (!body.has("name") || body.get("name").isJsonNull()) {
            return error(400, "name missing");
        }
        name = body.get("name").getAsString();
        return StandInServer.Reply.json("{}");
    }

    private StandInServer.Reply subscribe() {
        pro = true;
        return StandInServer.Reply.json("{}");
    }

    /**
     * Every player's finished games by score, highest first, from offset, at most limit of them, each
     * under its player's registered name; the caller's own best game is the current user's entry (a
     * caller with none finished stands after the last, with no score).
     */
    private StandInServer.Reply ranking(StandInServer.Call call) {
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "50"));
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        List<JsonObject> sorted = new ArrayList<>();
        for (GameApi player : players) {
            for (JsonObject score : player.scores) {
                score.addProperty("name", player.name);
                sorted.add(score);
            }
        }
        sorted.sort((a, b) -> Float.compare(b.get("score").getAsFloat(), a.get("score").getAsFloat()));
        JsonArray page = new JsonArray();
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).addProperty("position", i + 1);
            if (i >= offset && i < offset + limit) {
                page.add(sorted.get(i));
            }
        }
        JsonObject own = score(0, 0);
        own.addProperty("name", name);
        own.addProperty("position", sorted.size() + 1);
        for (JsonObject score : scores) {
            if (score.get("position").getAsInt() < own.get("position").getAsInt()) {
                own = score;
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("currentUser", own);
        reply.add("scores", page);
        return StandInServer.Reply.json(reply);
    }

    /** The tickets PRO games won, for the coming Saturday's draw; no draw has run yet. */
    private StandInServer.Reply tickets() {
        JsonObject reply = new JsonObject();
        reply.add("activeTickets", tickets);
        reply.add("recentTickets", new JsonArray());
        return StandInServer.Reply.json(reply);
    }

    private StandInServer.Reply cep(StandInServer.Call call) {
        JsonElement address = data.getAsJsonObject("ceps").get(call.params.get("cep"));
        return address == null ? error(404, "unknown cep") : StandInServer.Reply.json(address);
    }

    /** Whether a game runs; one whose question's time ran out ends here, expired. */
    private boolean running() {
        if (play != null && !play.over && SystemClock.elapsedRealtime() - play.askedAt > QUESTION_MILLIS) {
            play.expired = true;
            finish(play.stage == LAST_STAGE ? 0 : prize(play.stage - 1) / 2);
        }
        return play != null && !play.over;
    }

    private void nextQuestion() {
        play.askedAt = SystemClock.elapsedRealtime();
        play.question = play.deck.get(0);
        Collections.rotate(play.deck, -1);
    }

    private List<Integer> wrongOptions() {
        int right = play.question.get("answer").getAsInt();
        List<Integer> wrong = new ArrayList<>();
        for (int i = 0; i < play.question.getAsJsonArray("options").size(); i++) {
            if (i != right) {
                wrong.add(i);
            }
        }
        return wrong;
    }

    /** Ends the game: its score is the prize left with; a PRO game's tickets join the next draw. */
    private void finish(int prize) {
        play.over = true;
        points += prize;
        scores.add(score(prize, play.ticketsWon));
        if (pro && play.ticketsWon > 0) {
            Calendar draw = Calendar.getInstance();
            do {
                draw.add(Calendar.DAY_OF_MONTH, 1);
            } while (draw.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY);
            JsonObject ticket = new JsonObject();
            ticket.addProperty("lotteryDate", new SimpleDateFormat("dd/MM/yyyy").format(draw.getTime()));
            ticket.addProperty("value", String.valueOf(play.ticketsWon));
            tickets.add(ticket);
        }
    }

    /** A ranking entry of this player's; the ranking names it and places it. */
    private JsonObject score(int prize, int coins) {
        JsonObject score = new JsonObject();
        score.addProperty("isPro", pro);
        score.addProperty("score", prize);
        score.addProperty("coins", coins);
        score.addProperty("socialProfileId", 0);
        return score;
    }

    /** {"game": ...} with, after an answer, {"answer": ...}. */
    private StandInServer.Reply gameReply(JsonObject answer) {
        JsonObject question = new JsonObject();
        String text = play.question.get("question").getAsString();
        question.addProperty("uuid", UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString());
        question.addProperty("stage", play.stage);
        question.addProperty("question", text);
        question.add("options", play.question.get("options"));
        question.addProperty("ticketValue", play.stage);
        JsonArray prizes = new JsonArray();
        prizes.add(play.stage == LAST_STAGE ? "0" : plain(prize(play.stage - 1) / 2));
        prizes.add(plain(prize(play.stage - 1)));
        prizes.add(plain(prize(play.stage)));
        JsonObject game = new JsonObject();
        game.addProperty("expired", play.expired);
        game.addProperty("skipCount", play.skipCount);
        game.add("question", question);
        game.add("prizes", prizes);
        game.addProperty("beginTime", play.beginTime);
        game.addProperty("hasUsedCards", play.usedCards);
        game.addProperty("hasUsedSigns", play.usedSigns);
        game.addProperty("hasUsedGuests", play.usedGuests);
        JsonObject reply = new JsonObject();
        reply.add("game", game);
        if (answer != null) {
            reply.add("answer", answer);
        }
        return StandInServer.Reply.json(reply);
    }

    /** The prize after this many right answers. */
    private int prize(int rightAnswers) {
        return data.getAsJsonArray("prizes").get(rightAnswers).getAsInt();
    }

    /** 1000 as "1.000", the way the question screen shows a step after "R$ ". */
    private static String plain(int value) {
        return String.format(Locale.ROOT, "%,d", value).replace(',', '.');
    }

    private static String money(int value) {
        return "R$ " + plain(value);
    }

    private static StandInServer.Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return StandInServer.Reply.json(status, error);
    }
}
