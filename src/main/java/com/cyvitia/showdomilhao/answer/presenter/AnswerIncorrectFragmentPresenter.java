/*
 * Handles the end of a game after a wrong answer. On continue it shows a loading state, starts the
 * main screen, adds an ad screen tagged with the wrong-answer origin unless the session is PRO,
 * and then shows the complete state. The wrong-answer sound plays when the presenter is created.
 * The flow matches the million-win presenter except for the origin tag and the sound.
 */
package com.cyvitia.showdomilhao.answer.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.answer.Answers;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;

public class AnswerIncorrectFragmentPresenter extends BasePresenter implements Answers.Presenter.EndGame {

    private final Answers.View.Ad view;
    private final SharedPrefsLoginSession loginSession;

    private AnswerIncorrectFragmentPresenter(@NonNull Answers.View.Ad view,
                                             @NonNull SharedPrefsLoginSession loginSession) {
        this.view = view;
        this.loginSession = loginSession;
    }

    /**
     * The only way to build one, since the constructor is private; both arguments are kept as
     * final fields.
     */
    public static AnswerIncorrectFragmentPresenter create(@NonNull Answers.View.Ad view,
                                                          @NonNull SharedPrefsLoginSession loginSession) {
        return new AnswerIncorrectFragmentPresenter(view, loginSession);
    }

    @Override
    public void onContinueButtonClick() {

        view.setOnLoadingState();

        view.startMainScreen();

        if(!loginSession.isPro()) {
            view.startAdScreen("ORIGIN_WRONG");
        }

        view.setOnCompleteState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        SDMAudioPlayer.playWrongAnswerAudio();
    }
}
