/*
 * Contract between the full-screen native ad screen and its presenter: the presenter picks how the
 * ad closes, and the view navigates, finishes or toggles loading.
 */
package com.cyvitia.showdomilhao.nativeads;

import com.cyvitia.showdomilhao.core.base.Base;

public interface NativeAdMVP {
    interface View {
        void closeAdScreen();
        void navigateToNextQuestion();
        void navigateToSoundDisabledMidGame();
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends Base.Presenter {
        void adDismissClicked();
        void closeAdWithAction();
    }
}
