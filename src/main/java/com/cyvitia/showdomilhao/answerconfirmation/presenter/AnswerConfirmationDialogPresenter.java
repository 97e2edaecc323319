/*
 * Drives the answer confirmation dialog: it plays the are-you-sure audio when created, and on a
 * yes click stops the thriller audio, puts the view into a loading state, submits the chosen
 * answer through AppQuizConsumeAPI and logs a confirm event. The asynchronous reply either logs
 * the answer result and hands the returned Answer to the view, or restores the buttons and shows
 * an error snackbar. A no click dismisses the dialog. The question and chosen number given at
 * construction feed the analytics events, while the game UUID comes from the shared-preferences
 * session.
 */
package com.cyvitia.showdomilhao.answerconfirmation.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.answerconfirmation.AnswerConfirmationMVP;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.rest.api.AppQuizConsumeAPI;
import com.cyvitia.showdomilhao.main.business.SharedPrefsGameSession;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.questions.response.GameResponse;
import com.cyvitia.showdomilhao.track.event.QuestionEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnswerConfirmationDialogPresenter extends BasePresenter implements AnswerConfirmationMVP.Presenter {

    private static final String TAG = AnswerConfirmationDialogPresenter.class.getSimpleName();
    private AnswerConfirmationMVP.View view;
    private Question question;
    private int chosenAnswerNumber;
    /**
     * Read only to supply the game UUID for each QuestionEvent built in this class.
     */
    private SharedPrefsGameSession gameSession;

    public AnswerConfirmationDialogPresenter(@NonNull AnswerConfirmationMVP.View view,
                                             @NonNull Question question,
                                             @NonNull int chosenAnswerNumber) {
        this.view = view;
        this.question = question;
        this.chosenAnswerNumber = chosenAnswerNumber;
        this.gameSession = SharedPrefsGameSession.newInstance(AppApplication.getInstance());
    }

    @Override
    public void onYesButtonClick(@NonNull final int chosenAnswerNumber,
                                 final int timeSpent,
                                 @NonNull final AsyncView asyncView) {

        asyncView.setOnLoadingState();
        SDMAudioPlayer.stopThrillerAudio();
        view.setLoadingState(true);

        // enqueue returns at once and the callback runs later, so the confirm event below is built
        // and sent before the answer-result event.
        AppQuizConsumeAPI.newInstance().answerQuestion(chosenAnswerNumber).enqueue(new Callback<GameResponse>() {
            @Override
            public void onResponse(@NonNull Call<GameResponse> call, @NonNull Response<GameResponse> response) {
                // A reply with no body makes getAnswer throw NullPointerException, which lands in
                // the catch and takes the same recovery path as onFailure.
                try {
                    // The result event is sent before the view call because
                    // displayPostAnswerConfirmationScreen dismisses the dialog and finishes the
                    // activity.
                    QuestionEvent.answerResultEvent(gameSession.getGameUUID(),
                        question, response.body().getAnswer(), chosenAnswerNumber, timeSpent)
                        .send();
                    asyncView.setOnCompleteState();
                    view.displayPostAnswerConfirmationScreen(response.body().getAnswer());
                } catch (NullPointerException ex) {
                    view.setLoadingState(false);
                    view.displayErrorSnackBar();
                    asyncView.setOnCompleteState();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GameResponse> call, @NonNull Throwable t) {
                view.setLoadingState(false);
                view.displayErrorSnackBar();
                asyncView.setOnCompleteState();
                t.printStackTrace();
            }
        });

        QuestionEvent.confirmEvent(gameSession.getGameUUID(), question, chosenAnswerNumber, timeSpent).send();
    }

    @Override
    public void onNoButtonClick(final int timeSpent, @NonNull final AsyncView asyncView) {
        asyncView.setOnLoadingState();
        QuestionEvent.unconfirmEvent(gameSession.getGameUUID(), question, chosenAnswerNumber, timeSpent);
        view.dismiss();
        asyncView.setOnCompleteState();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        SDMAudioPlayer.playAreYouSureAudio();
    }
}
