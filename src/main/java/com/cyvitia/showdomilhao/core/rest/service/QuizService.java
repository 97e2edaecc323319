package com.cyvitia.showdomilhao.core.rest.service;

import com.cyvitia.showdomilhao.answer.model.AnswerRequest;
import com.cyvitia.showdomilhao.questions.response.GameResponse;
import com.cyvitia.showdomilhao.stop.response.StopResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The game's API: the current question of the player's game, answers, the jump help and stop.
 */
public interface QuizService {

    @GET("game")
    Call<GameResponse> retrieveGame();

    /**
     * Returns the game with its next question, like an answer does.
     */
    @POST("game/jump")
    Call<GameResponse> jumpQuestion();

    @POST("game/stop")
    Call<StopResponse> stopGame();

    /**
     * The body is written as JSON by Gson from AnswerRequest's fields.
     */
    @POST("game/answer")
    Call<GameResponse> answerQuestion(@Body AnswerRequest answerRequest);
}
