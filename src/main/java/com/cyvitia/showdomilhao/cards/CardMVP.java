/*
 * Contracts for the help cards dialog. The presenter asks the server for a card and reports
 * success or failure to the view, forwards the timer running out, and passes the answers to remove
 * on to the view.
 */
package com.cyvitia.showdomilhao.cards;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.cards.response.CardHelpResponse;
import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.questions.model.Question;

public interface CardMVP {

  interface View {
    void disableAdapterItens(int[] optionsToRemove);
    void callbackCardHelp(@NonNull android.view.View viewFront, @NonNull android.view.View viewBack, CardHelpResponse cardHelpResponse);
    void callbackCardHelpFailed();
  }

  interface Presenter extends Base.Presenter {
    void invokeCardHelp(@NonNull android.view.View viewFront, @NonNull android.view.View viewBack);
    void onTimeIsOver(@NonNull Question question);
    void anwser(int[] optionsToRemove);
  }
}
