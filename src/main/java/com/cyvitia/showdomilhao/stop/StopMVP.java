/*
 * Contracts for the stop result screen. The view can open the main, ad or end-game screen, and
 * Correct's onNextButtonClick takes the question position in the stage, which picks one of them.
 */
package com.cyvitia.showdomilhao.stop;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.questions.model.Question;

public interface StopMVP {

    interface View {

        void startMainScreen();

        void startAdScreen(String origin);

        void startEndGameScreen(int stagePosition);

    }

    interface Presenter extends Base.Presenter {

        void onTimeIsOver(@NonNull Question question);

        interface Correct extends Base.Presenter {

            void onNextButtonClick(int questionsPositionInStage);

        }
    }
}
