/*
 * Defines the contract between the answer confirmation screen and its presenter. The presenter
 * takes yes and no clicks along with an AsyncView. The view exposes loading state, dismissal, an
 * error snackbar, the timeout check and the post-answer confirmation display.
 */
package com.cyvitia.showdomilhao.answerconfirmation;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.answer.model.Answer;
import com.cyvitia.showdomilhao.core.base.Base;

public interface AnswerConfirmationMVP {

    interface Model {}

    interface View {

        void setLoadingState(boolean isLoading);

        void dismiss();

        void displayErrorSnackBar();

        boolean shouldDisplayConfirmationScreenOnTimeFinished();

        void displayPostAnswerConfirmationScreen(@NonNull Answer answer);
    }

    interface Presenter extends Base.Presenter {

        void onYesButtonClick(@NonNull int gamePosition, int value, AsyncView view);

        void onNoButtonClick(int value, AsyncView view);
    }
}
