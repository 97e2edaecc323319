/*
 * Wrapper that turns each quiz game action (fetching, jumping, stopping and answering) into a
 * Retrofit Call from QuizService. The returned Calls are not stored, so callers own starting and
 * cancelling them. newInstance builds a new QuizClient each time instead of caching one instance.
 */
package com.cyvitia.showdomilhao.core.rest.api;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.answer.model.AnswerRequest;
import com.cyvitia.showdomilhao.core.rest.client.QuizClient;
import com.cyvitia.showdomilhao.core.rest.service.QuizService;
import com.cyvitia.showdomilhao.questions.response.GameResponse;
import com.cyvitia.showdomilhao.stop.response.StopResponse;

import retrofit2.Call;

public class AppQuizConsumeAPI extends BaseAPI implements QuizConsumeAPI {

  @NonNull private QuizService quizService;

  public AppQuizConsumeAPI() {
  }

  private AppQuizConsumeAPI(@NonNull QuizService quizService) {
    this.quizService = quizService;
  }

  /**
   * Every call creates a separate client and wrapper, so two instances share no state.
   */
  @NonNull public static AppQuizConsumeAPI newInstance() {
    return new AppQuizConsumeAPI(new QuizClient().build());
  }

  @Override @NonNull public Call<GameResponse> fetchQuestion() {
    return quizService.retrieveGame();
  }

  @Override @NonNull public Call<GameResponse> jumpQuestion() {
    return quizService.jumpQuestion();
  }

  @Override @NonNull public Call<StopResponse> stopGame() {
    return quizService.stopGame();
  }

  /**
   * For example, an answerNumber of 3 reaches the service as AnswerRequest(2).
   */
  @Override @NonNull public Call<GameResponse> answerQuestion(int answerNumber) {
    // answer numbers start at 1, the request index at 0
    return quizService.answerQuestion(new AnswerRequest(answerNumber - 1));
  }
}
