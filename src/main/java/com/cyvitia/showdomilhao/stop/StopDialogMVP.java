/*
 * Contracts for the stop confirmation dialog. The view leaves the game through stopGame, and the
 * presenter handles time running out and stop requests; the nested Correct adds a next-button
 * handler.
 */
package com.cyvitia.showdomilhao.stop;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.questions.model.Question;

public interface StopDialogMVP {

    interface View {

        void stopGame();

    }

    interface Presenter extends Base.Presenter {

        void onTimeIsOver(@NonNull Question question);

        void stopGame();

        interface Correct extends Base.Presenter {

            void onNextButtonClick();

        }
    }
}
