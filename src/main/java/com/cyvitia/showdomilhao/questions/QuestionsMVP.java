/*
 * Declares the contract between the question screen and its presenter. The View shows a loaded
 * Game, controls the progress HUD, the answer adapter and the question timer, and can finish its
 * activity. The Presenter, which extends Base.Presenter, handles loaded questions, answer taps,
 * the four help buttons, pausing and the timer running out, and it calls back into the View. The
 * help and pause handlers receive a FragmentManager and an AsyncView so they can show a dialog on
 * that manager and move the AsyncView into a loading state. Model declares no members.
 */
package com.cyvitia.showdomilhao.questions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.core.timer.TimerHolder;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.questions.view.QuestionsAnswersAdapter;
import com.cyvitia.showdomilhao.questions.view.QuestionsFragment;

public interface QuestionsMVP {

    interface View {

        void displayLoadedQuestion(@NonNull Game game);

        void showProgressHud();

        void dismissProgressHud();

        void finishActivity();

        void hideTimer();

        void onTimeIsOver();

        void startTimerWhenQuestionIsVisible();

        void disableAdapterItens(int[] nonClickableItens);

        void jumpQuestion(Game game);

        void createAdapter(@NonNull Question question);

        /**
         * The presenter sends this value as the elapsed time in its stop and help tracking events.
         */
        int getQuestionCurrentTime();

        /**
         * The presenter treats a null adapter as not yet built and calls createAdapter only in
         * that case.
         */
        QuestionsAnswersAdapter getAdapter();
    }

    interface Model {

    }

    interface Presenter extends Base.Presenter {

        String getStepValue(@NonNull String stepValue);

        void onQuestionLoaded(@NonNull Game game);

        void onCardsHelpClicked(@NonNull FragmentManager fragmentManager,
                                @NonNull TimerHolder timerHolder,
                                @NonNull View view,
                                @NonNull AsyncView asyncView);

        void onJumpHelpClicked(@NonNull FragmentManager childFragmentManager,
                               @Nullable View view,
                               @NonNull AsyncView asyncView);

        void onTimeFinished(@NonNull Context context);

        void onPauseGame(FragmentManager childFragmentManager, QuestionsFragment questionsFragment, QuestionsFragment questionsFragment1, @NonNull AsyncView asyncView);

        void onPlateHelpClicked(FragmentManager childFragmentManager, QuestionsFragment questionsFragment, @NonNull AsyncView asyncView);

        /**
         * The shown implementation turns the zero-based position into a 1-based answer number
         * before it tracks the answer and shows the confirmation dialog.
         */
        void onAnswerOptionClick(@NonNull String answerOption,
                                 int position,
                                 @NonNull FragmentManager fragmentManager,
                                 @NonNull TimerHolder timerHolder,
                                 int timeSpent);

        void onGuestHelpClicked(FragmentManager childFragmentManager, QuestionsFragment questionsFragment, @NonNull AsyncView asyncView);

        /**
         * In the shown implementation, each track call marks its help as used in the game session
         * and sends one help event.
         */
        void trackCardBurn();

        void trackPlateBurn();

        void trackGuestsBurn();

        void trackJumpBurn();
    }
}
