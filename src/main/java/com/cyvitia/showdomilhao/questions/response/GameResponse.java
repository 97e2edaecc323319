package com.cyvitia.showdomilhao.questions.response;

import com.cyvitia.showdomilhao.answer.model.Answer;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.google.gson.annotations.SerializedName;

/**
 * The game API's answer: the game as it stands and, after an answer, the verdict on it.
 */
public class GameResponse {

    @SerializedName("game")
    private Game game;

    /**
     * Gson leaves this null when the JSON has no "answer", so callers check it before use.
     */
    @SerializedName("answer")
    private Answer answer;

    public Game getGame() {
        return game;
    }

    public Answer getAnswer() {
        return answer;
    }
}
