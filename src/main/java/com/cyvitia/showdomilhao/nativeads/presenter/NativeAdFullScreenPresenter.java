/*
 * Turns the finish action fixed when the ad screen opened into exactly one view call, whether the
 * user dismisses the ad or the fragment closes it.
 */
package com.cyvitia.showdomilhao.nativeads.presenter;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.nativeads.NativeAdMVP;
import com.cyvitia.showdomilhao.nativeads.model.DfpNativeAd;

public class NativeAdFullScreenPresenter extends BasePresenter implements NativeAdMVP.Presenter {

    private String finishAction;

    private final NativeAdMVP.View view;

    public NativeAdFullScreenPresenter(@NonNull NativeAdMVP.View view,
                                       @DfpNativeAd.NativeAdFinishAction @NonNull String finishAction) {
        this.view = view;
        this.finishAction = finishAction;
    }

    @Override
    public void adDismissClicked() {
        // The close button and the fragment's other closing paths end in the same outcome.
        closeAdWithAction();
    }

    @Override
    public void closeAdWithAction() {
        // Example: NAVIGATE_NEXT_QUESTION calls navigateToNextQuestion. A value outside the three
        // actions throws IllegalArgumentException, and a null action throws NullPointerException
        // from the switch.
        switch (finishAction) {
            case DfpNativeAd.NAVIGATE_NEXT_QUESTION:
                view.navigateToNextQuestion();
                break;

            case DfpNativeAd.NAVIGATE_SOUND_DISABLED_MID_GAME:
                view.navigateToSoundDisabledMidGame();
                break;

            case DfpNativeAd.CLOSE:
                view.closeAdScreen();
                break;

            default:
                throw new IllegalArgumentException("finishAction argument '" + finishAction
                        + "', not implemented in closeAdWithAction method!");
        }

    }
}
