/*
 * Presenter for the help cards dialog. It plays the cards audio when created and requests a card
 * from the server when the player picks one. It also forwards timer expiry and the chosen answers
 * to the two views it was given: the dialog and the question screen.
 */
package com.cyvitia.showdomilhao.cards.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvitia.showdomilhao.cards.CardMVP;
import com.cyvitia.showdomilhao.cards.response.CardHelpResponse;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.core.rest.api.AppCardHelpConsumeAPI;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.events.BurnCardEvent;
import com.cyvitia.showdomilhao.questions.model.Question;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardsDialogFragmentPresenter extends BasePresenter implements CardMVP.Presenter {

  CardMVP.View view;
  QuestionsMVP.View questionView;

  public CardsDialogFragmentPresenter(CardMVP.View view, QuestionsMVP.View questionView) {
    this.view = view;
    this.questionView = questionView;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SDMAudioPlayer.playCardsAudio();
  }

  @Override public void invokeCardHelp(View viewFront, View viewBack) {
    // The request runs asynchronously; viewFront and viewBack are only carried through so the
    // dialog can animate the picked card once the result arrives.
    AppCardHelpConsumeAPI.getInstance().retrieveCardsHelp().enqueue(new Callback<CardHelpResponse>() {
      @Override
      public void onResponse(Call<CardHelpResponse> call, Response<CardHelpResponse> response) {
        // Retrofit gives a null body for HTTP errors, so an error response burns no card and the
        // dialog is told that the request failed.
        if (response.body() != null) {
          // The burn event is posted on the bus before the dialog updates, and only when a card
          // was actually received.
          BusProvider.getInstance().post(new BurnCardEvent());
          view.callbackCardHelp(viewFront, viewBack, response.body());
        } else {
          view.callbackCardHelpFailed();
        }
      }

      @Override
      public void onFailure(Call<CardHelpResponse> call, Throwable t) {
         // Network or parsing failures land here, and no burn event is posted.
         t.printStackTrace();
         view.callbackCardHelpFailed();
      }
    });
  }

  @Override public void onTimeIsOver(@NonNull Question question) {
    // The question argument is not used; expiry goes straight to the question screen.
    questionView.onTimeIsOver();
  }

  @Override public void anwser(int[] optionsToRemove) {
    view.disableAdapterItens(optionsToRemove);
  }
}
