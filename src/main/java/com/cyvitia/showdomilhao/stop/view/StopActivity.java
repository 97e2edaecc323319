/*
 * Hosts StopFragment without a toolbar. newInstance builds an intent carrying the stop price and
 * the question position in the stage. onCreate keeps the intent extras, and onPostCreate hands
 * them to the fragment.
 */
package com.cyvitia.showdomilhao.stop.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseToolbarActivity;

public class StopActivity extends BaseToolbarActivity {

    private Bundle extras;

    /**
     * The toString of each constant is the intent extra key; STOP_PRICE uses the key
     * "selectedAnswer".
     */
    public enum StopExtras {
        STOP_PRICE("selectedAnswer"),
        QUESTION_POSITION_IN_STAGE("questionsPositionInStage");

        private final String extra;

        StopExtras(String key) {
            this.extra = key;
        }

        @Override
        public String toString() {
            return extra;
        }
    }


    public StopActivity() {
        super(R.layout.base_toolbar_activity, R.id.base_content);
    }

    /**
     * The price is stored as a string and the position as an int, under the keys from StopExtras.
     */
    public static Intent newInstance(@NonNull Activity startActivity, @NonNull String stopPrice, int questionsPositionInStage) {
        Intent intent = new Intent(startActivity, StopActivity.class);
        intent.putExtra(StopExtras.STOP_PRICE.toString(), stopPrice)
                .putExtra(StopExtras.QUESTION_POSITION_IN_STAGE.toString(), questionsPositionInStage);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stop_activity);

        hideToolbar();

        // May be null if the intent carries no extras; it is passed to the fragment as is.
        extras = getIntent().getExtras();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate, so the extras read there are ready to pass as the fragment's
        // arguments.
        putFragmentOnScreen(StopFragment.newInstance(), R.id.stop_activity_content, extras);
    }
}
