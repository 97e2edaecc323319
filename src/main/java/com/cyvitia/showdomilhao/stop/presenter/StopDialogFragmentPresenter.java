/*
 * Presenter for the stop dialog: it plays the stop audio on creation and passes time-outs on to
 * the questions view. On stopGame it halts the shared timer, sends the stop request asynchronously
 * and, when the call ends, tells the dialog view to leave the game.
 */
package com.cyvitia.showdomilhao.stop.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.rest.api.AppQuizConsumeAPI;
import com.cyvitia.showdomilhao.core.timer.AppTimerTicker;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.stop.StopDialogMVP;
import com.cyvitia.showdomilhao.stop.response.StopResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StopDialogFragmentPresenter extends BasePresenter implements StopDialogMVP.Presenter {

    /**
     * Receives stopGame once the request ends; the questions view gets time-out calls.
     */
    StopDialogMVP.View jumpView;
    QuestionsMVP.View view;

    public StopDialogFragmentPresenter(QuestionsMVP.View view, StopDialogMVP.View jumpView) {
        this.view = view;
        this.jumpView = jumpView;
    }


    @Override
    public void onTimeIsOver(@NonNull Question question) {
        view.onTimeIsOver();
    }

    @Override
    public void stopGame() {
        // The timer is stopped before the request is queued, so the countdown ends whatever the
        // network outcome.
        AppTimerTicker.getInstance().stopTimer();
        AppQuizConsumeAPI.newInstance().stopGame().enqueue(new Callback<StopResponse>() {
            @Override
            public void onResponse(Call<StopResponse> call, Response<StopResponse> response) {
                // The response body is not read; Retrofit also delivers non-2xx replies here, so
                // any server answer leaves the game.
                jumpView.stopGame();
            }

            @Override
            public void onFailure(Call<StopResponse> call, Throwable t) {
                // Network failures also leave the game, so pressing stop always ends on the dialog
                // view's stopGame.
                jumpView.stopGame();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        SDMAudioPlayer.playStopAudio();
    }

}
