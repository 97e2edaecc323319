/*
 * Hosts the screen shown after the player answers. newInstance packs the outcome flags, the
 * correct and chosen answers and the question ordinal into intent extras keyed by AnswerExtras.
 * onCreate reads the three flags back. onPostCreate uses the flags to choose one of five fragments
 * and puts it on screen with the whole extras bundle, which holds the remaining values the
 * fragments read.
 */
package com.cyvitia.showdomilhao.answer.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.answer.model.Answer;
import com.cyvitia.showdomilhao.core.base.view.BaseToolbarActivity;

public class AnswerActivity extends BaseToolbarActivity {

    private boolean isCorrect;
    private boolean isBefore1M;
    private boolean isGame1M;
    private Bundle extras;

    public AnswerActivity() {
        super(R.layout.base_toolbar_activity, R.id.base_content);
    }

    public static Intent newInstance(Context context,
                                     @NonNull String correctAnswer,
                                     @NonNull Answer chosenAnswer,
                                     boolean isCorrect,
                                     boolean isBefore1M,
                                     boolean isGame1M,
                                     int questonPositionInStage){

        final Intent intent = new Intent(context, AnswerActivity.class);

        intent.putExtra(AnswerExtras.IS_CORRECT.toString(), isCorrect)
                .putExtra(AnswerExtras.IS_BEFORE_1M.toString(), isBefore1M)
                .putExtra(AnswerExtras.IS_GAME_1M.toString(), isGame1M)
                .putExtra(AnswerExtras.CORRECT_ANSWER.toString(), correctAnswer)
                .putExtra(AnswerExtras.SELECTED_ANSWER.toString(), chosenAnswer)
                .putExtra(AnswerExtras.QUESTION_POSITION_IN_STAGE.toString(), questonPositionInStage);

        return intent;
    }

    /**
     * Each constant maps to its key string through toString, so callers must use toString, not
     * name(), when putting or reading values; for example IS_CORRECT is stored under "isCorrect".
     */
    public enum AnswerExtras {
        IS_CORRECT("isCorrect"),
        IS_BEFORE_1M("isBefore1M"),
        IS_GAME_1M("isGame1M"),
        SELECTED_ANSWER("selectedAnswer"),
        CORRECT_ANSWER("correctAnswer"),
        /**
         * Note: This field holds a parameter with the position + 1 (hence, starting at 1) of the next question
         */
        QUESTION_POSITION_IN_STAGE("nextQuestionOrdinalNumber");

        private final String extra;

        AnswerExtras(String extra) {
            this.extra = extra;
        }

        @Override
        public String toString() {
            return extra;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer_activity);
        hideToolbar();


        // Kept in a field so onPostCreate can hand the same bundle to the chosen fragment.
        extras = getIntent().getExtras();

        // With no extras every flag stays false, so the plain incorrect-answer fragment is chosen;
        // a missing IS_CORRECT key also reads as false.
        if (extras != null) {
            isCorrect = extras.getBoolean(AnswerExtras.IS_CORRECT.toString());
            isBefore1M = extras.getBoolean(AnswerExtras.IS_BEFORE_1M.toString(), false);
            isGame1M = extras.getBoolean(AnswerExtras.IS_GAME_1M.toString(), false);
        }
    }

    /**
     * The fragment is chosen here rather than in onCreate, which runs first and has already filled
     * the flags this choice relies on.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final Fragment fragment;

        // isBefore1M is tested before isGame1M, so a correct answer with both flags set gets the
        // before-1M fragment; for a wrong answer isBefore1M plays no part.
        if (isCorrect) {
            if (isBefore1M) {
                fragment = AnswerCorrectBefore1MFragment.newInstance();
            } else if (isGame1M) {
                fragment = AnswerCorrectGame1MFragment.newInstance();
            } else {
                fragment = AnswerCorrectFragment.newInstance();
            }
        }
        else {
            if(isGame1M){
                fragment = AnswerIncorrect1MFragment.newInstance();
            }
            else {
                fragment = AnswerIncorrectFragment.newInstance();
            }
        }
        putFragmentOnScreen(fragment, R.id.answer_activity_content, extras);
    }
}
