/*
 * Handles the continue button on the screen shown when a correct answer ends a million-prize game.
 * The view enters a loading state and the main screen is started. An ad screen tagged with the
 * million-win origin follows only for non-PRO sessions, and the view is then marked complete.
 * Instances come only from create, since the constructor is private.
 */
package com.cyvitia.showdomilhao.answer.presenter;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.answer.Answers;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;

public class AnswerCorrectGame1MFragmentPresenter extends BasePresenter implements Answers.Presenter.EndGame {

    private final Answers.View.Ad view;
    private final SharedPrefsLoginSession loginSession;

    private AnswerCorrectGame1MFragmentPresenter(@NonNull Answers.View.Ad view,
                                                 @NonNull SharedPrefsLoginSession loginSession) {
        this.view = view;
        this.loginSession = loginSession;
    }

    public static AnswerCorrectGame1MFragmentPresenter create(@NonNull Answers.View.Ad view,
                                                              @NonNull SharedPrefsLoginSession loginSession) {
        return new AnswerCorrectGame1MFragmentPresenter(view, loginSession);
    }

    @Override
    public void onContinueButtonClick() {

        view.setOnLoadingState();

        view.startMainScreen();

        if(!loginSession.isPro()) {
            view.startAdScreen("ORIGIN_WON_1M");
        }

        view.setOnCompleteState();
    }
}
