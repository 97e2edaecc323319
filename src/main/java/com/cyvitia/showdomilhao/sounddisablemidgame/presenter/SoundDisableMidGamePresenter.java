/*
 * Drives the mid-game screen that offers to mute stage sounds. It loads the current game from the
 * quiz API, pushes the prize, the title and the stage audio to the view, and copies the mute
 * switch into shared settings. The view calls fetchQuestion on resume and cancelFetch on pause,
 * and the pending call is kept in apiCallGame so that cancelFetch can reach it. A loaded game ends
 * with the view arming its auto-continue timer, and a Continue click is handed back to the view
 * for navigation.
 */
package com.cyvitia.showdomilhao.sounddisablemidgame.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.rest.api.AppQuizConsumeAPI;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.cyvitia.showdomilhao.questions.response.GameResponse;
import com.cyvitia.showdomilhao.settings.business.SharedPrefsSettings;
import com.cyvitia.showdomilhao.sounddisablemidgame.SoundDisableMidGameMVP;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoundDisableMidGamePresenter extends BasePresenter implements SoundDisableMidGameMVP.Presenter {
  private SoundDisableMidGameMVP.View view;
  /**
   * Holds the last enqueued request, which each fetch replaces, including the retries for expired
   * games.
   */
  private Call<GameResponse> apiCallGame;
  private SharedPrefsSettings sharedPrefsSettings;

  public SoundDisableMidGamePresenter(SoundDisableMidGameMVP.View view) {
    this.view = view;
    sharedPrefsSettings = SharedPrefsSettings.newInstance(AppApplication.getInstance());
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void fetchQuestion() {
    view.showProgressHUD();
    apiCallGame = AppQuizConsumeAPI.newInstance().fetchQuestion();
    apiCallGame.enqueue(new Callback<GameResponse>() {
      @Override public void onResponse(Call<GameResponse> call, Response<GameResponse> response) {
        // An empty body only hides the progress HUD: nothing is shown and no retry is made.
        if (response.body() == null) {
          view.dismissProgressHud();
        } else {
          // An expired game starts a fresh request while the HUD stays up, and this repeats until
          // a non-expired game arrives or a request fails.
          if (response.body().getGame().isExpired()){
            fetchQuestion();
          } else {
            onQuestionLoaded(response.body().getGame());
          }
        }
      }
      @Override public void onFailure(Call<GameResponse> call, Throwable t) {
        t.printStackTrace();
        view.dismissProgressHud();
      }
    });
  }

  @Override public void cancelFetch() {
    if (apiCallGame != null){
      apiCallGame.cancel();
    }
  }

  public void onQuestionLoaded(@NonNull Game game) {
    // The prize text comes from the third entry of the steps array, so the array must hold at
    // least three entries.
    String stepValue = game.getSteps()[2];
    view.setupPrizeTextValueForStep(stepValue);
    view.setupTitleTextValueForStage(game.getQuestion().getStage());
    // Stage numbers start at 1 and the audio index starts at 0, so stage 1 plays index 0 and stage
    // 3 plays index 2.
    SDMAudioPlayer.playStageAudio(game.getQuestion().getStage() - 1);
    view.dismissProgressHud();
    view.setupAutoContinueDelay();
  }

  @Override public void onSwitchDisableStageSoundCheck(boolean enabled) {
    // The switch's checked state is stored as the stage-sound-disabled flag, so checked means
    // muted.
    sharedPrefsSettings.setStageSoundDisabled(enabled);
  }

  @Override public void onContinueButtonClick() {
    view.navigateToNextQuestion();
  }

  @Override public void bindSoundDisableMidGameActivityElementsWithUI() {
    view.changeSwitchDisableStageSoundValue(sharedPrefsSettings.isStageSoundDisabled());
  }
}
