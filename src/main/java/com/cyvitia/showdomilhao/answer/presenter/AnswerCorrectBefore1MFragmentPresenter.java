/*
 * Sends the player onward from the correct-answer screen shown before the million stage: on the
 * next button it reads the stage-sound setting from shared preferences, then opens the next
 * question when stage sound is disabled and otherwise opens the screen offering to disable sound
 * mid-game.
 */
package com.cyvitia.showdomilhao.answer.presenter;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.answer.Answers;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.settings.business.SharedPrefsSettings;

public class AnswerCorrectBefore1MFragmentPresenter extends BasePresenter implements Answers.Presenter.Correct {
    private Answers.View.Correct view;

    public AnswerCorrectBefore1MFragmentPresenter(@NonNull Answers.View.Correct view) {
        this.view = view;
    }

    @Override
    public void onNextButtonClick() {
        SharedPrefsSettings settingsSession = SharedPrefsSettings.newInstance(AppApplication.getInstance());

        if (settingsSession.isStageSoundDisabled()) {
            view.navigateToNextQuestion();
        } else {
            view.navigateToSoundDisableMidGame();
        }
    }
}
