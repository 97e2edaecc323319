/*
 * Contract for the quiz game actions, each returning a Retrofit Call. The methods are marked
 * @Nullable here, while AppQuizConsumeAPI declares its implementations @NonNull.
 */
package com.cyvitia.showdomilhao.core.rest.api;

import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.questions.response.GameResponse;
import com.cyvitia.showdomilhao.stop.response.StopResponse;

import retrofit2.Call;

public interface QuizConsumeAPI {

  @Nullable Call<GameResponse> fetchQuestion();

  @Nullable Call<GameResponse> jumpQuestion();

  @Nullable Call<StopResponse> stopGame();

  @Nullable Call<GameResponse> answerQuestion(int answerNumber);
}
