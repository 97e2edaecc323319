/*
 * Declares the view and presenter contracts for the mid-game sound-disable screen. The presenter
 * handles the stage-sound switch, the continue button and question fetching. It drives the view to
 * update the switch, the stage title, the prize text, the delay and the progress HUD, and then to
 * move to the next question.
 */
package com.cyvitia.showdomilhao.sounddisablemidgame;

import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.core.base.Base;

public interface SoundDisableMidGameMVP {
    interface View extends AsyncView {
        void changeSwitchDisableStageSoundValue(boolean disable);
        void setupTitleTextValueForStage(int level);
        void setupAutoContinueDelay();
        void setupPrizeTextValueForStep(String prizeText);
        void navigateToNextQuestion();
        void showProgressHUD();
        void dismissProgressHud();
    }

    interface Presenter extends Base.Presenter {
        void bindSoundDisableMidGameActivityElementsWithUI();
        void onSwitchDisableStageSoundCheck(final boolean checked);
        void onContinueButtonClick();
        void fetchQuestion();
        void cancelFetch();
    }
}
