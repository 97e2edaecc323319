/*
 * Presenter for the jump dialog that talks to two views: the questions screen, which receives the
 * new game or the time-out, and the jump dialog, which is told to stop loading. A jump request
 * goes to the quiz API asynchronously, and the outcome arrives in a Retrofit callback on the same
 * presenter.
 */
package com.cyvitia.showdomilhao.jump.presenter;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.core.rest.api.AppQuizConsumeAPI;
import com.cyvitia.showdomilhao.jump.JumpMVP;
import com.cyvitia.showdomilhao.jump.events.BurnJumpEvent;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.questions.response.GameResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JumDialogFragmentPresenter extends BasePresenter implements JumpMVP.Presenter {
  QuestionsMVP.View view;
  JumpMVP.View jumpView;
  
  public JumDialogFragmentPresenter(final QuestionsMVP.View view,final JumpMVP.View jumpView) {
    this.view = view;
    this.jumpView = jumpView;
  }
  
  /**
   * The question argument is not used; the time-out is forwarded to the questions screen as is.
   */
  @Override public void onTimeIsOver(@NonNull final Question question) {
    view.onTimeIsOver();
  }
  
  
  /**
   * On success, the questions screen gets the new game first, then the dialog closes, then the bus
   * is told a jump was used. A failure is logged and only stops the loading.
   */
  @Override public void jumpQuestion() {
    AppQuizConsumeAPI.newInstance()
        .jumpQuestion()
        .enqueue(new Callback<GameResponse>() {
          @Override public void onResponse(final Call<GameResponse> call,
              final Response<GameResponse> response) {
            // An error status or an empty body counts as failure: nothing reaches the questions
            // screen and no event is posted, but the dialog still stops loading.
            if (!response.isSuccessful() || response.body() == null) {
              jumpView.stopLoading();
              return;
            }
            view.jumpQuestion(response.body().getGame());
            jumpView.stopLoading();
            BusProvider.getInstance().post(new BurnJumpEvent());
          }
          
          @Override public void onFailure(final Call<GameResponse> call, final Throwable t) {
            t.printStackTrace();
            jumpView.stopLoading();
          }
        });
  }
}
