/*
 * Decides where the player goes after a correct answer and puts a native-ad screen in between at
 * certain stages for non-PRO users. The constructor supplies the stage, which is checked against
 * stagesToPresentNativeAds. The stage-sound setting then picks the destination. When an ad is due,
 * that destination is passed to the ad screen as a finish-action string instead of being opened
 * directly. The correct-answer sound plays once, when the presenter is created.
 */
package com.cyvitia.showdomilhao.answer.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.answer.Answers;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.settings.business.SharedPrefsSettings;

public class AnswerCorrectFragmentPresenter extends BasePresenter implements Answers.Presenter.Correct {
    private Answers.View.Correct view;
    private int correctAnswerStage;

    /**
     * Stage values that trigger an ad: with a stage of 5 the loop finds a match and the ad runs,
     * with 4 it does not.
     */
    private int[] stagesToPresentNativeAds = new int[]{2,5,8,11,14};

    public AnswerCorrectFragmentPresenter(@NonNull Answers.View.Correct view, int correctAnswerStage) {
        this.view = view;
        this.correctAnswerStage = correctAnswerStage;
    }

    @Override
    public void onNextButtonClick() {
        SharedPrefsSettings settingsSession = SharedPrefsSettings.newInstance(AppApplication.getInstance());

        boolean shouldPresentNativeAds = shouldPresentNativeAds();

        if (settingsSession.isStageSoundDisabled()) {
            if (shouldPresentNativeAds) {
                view.navigateToNativeAds("NEXT_QUESTION");
            } else {
                view.navigateToNextQuestion();
            }
        } else {
            if (shouldPresentNativeAds) {
                view.navigateToNativeAds("SOUND_DISABLED_MID_GAME");
            } else {
                view.navigateToSoundDisableMidGame();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        SDMAudioPlayer.playCorrectAnswerAudio();
    }

    private boolean shouldPresentNativeAds(){
        // Stays false for PRO users, whose check skips the stage list entirely.
        boolean shouldShowAds = false;


        //If user is not PRO
        if(!SharedPrefsLoginSession.getInstance().isPro()){

            // Checks between stages which should have Ads
            for(int i : stagesToPresentNativeAds){

                // If the correct answer Stage is one of them, should show an Ad
                if(correctAnswerStage == i){
                    shouldShowAds = true;
                    break;
                }
            }
        }
        return shouldShowAds;
    }
}
