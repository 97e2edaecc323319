/*
 * Presenter for the stop result screen's next button. A non-negative question position in the
 * stage opens the end-game screen. Any other value opens the main screen and, for users who are
 * not pro, the ad screen as well.
 */
package com.cyvitia.showdomilhao.stop.presenter;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.stop.StopMVP;

public class StopFragmentPresenter extends BasePresenter implements StopMVP.Presenter.Correct {

    private final StopMVP.View view;
    private final SharedPrefsLoginSession loginSession;

    /**
     * Private; callers use create.
     */
    private StopFragmentPresenter(@NonNull StopMVP.View view, @NonNull SharedPrefsLoginSession loginSession) {
        this.view = view;
        this.loginSession = loginSession;
    }

    public static StopFragmentPresenter create(@NonNull StopMVP.View view, @NonNull SharedPrefsLoginSession loginSession) {
        return new StopFragmentPresenter(view, loginSession);
    }

    @Override
    public void onNextButtonClick(int questionsPositionInStage) {

        // Example: position 3 opens the end-game screen with 3. Position -1 opens main, then the
        // ad screen with origin "ORIGIN_STOP" unless the session's isPro() is true.
        if (questionsPositionInStage >= 0) {
            view.startEndGameScreen(questionsPositionInStage);
        } else {
            view.startMainScreen();

            if (!loginSession.isPro()) view.startAdScreen("ORIGIN_STOP");
        }


    }
}
