/*
 * Hosts the question screen inside the toolbar base layout and hides the toolbar. onCreate reads
 * the step id from the intent extras. onPostCreate then places a QuestionsFragment built from that
 * step id and the previous stage number. createIntent stores only the previous stage number.
 */
package com.cyvitia.showdomilhao.questions.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseToolbarActivity;

public class QuestionsActivity extends BaseToolbarActivity {

    private static final String EXTRA_STEP_ID = "EXTRA_STEP_ID";
    private static final String EXTRA_PREVIOUS_STAGE_NUMBER = "EXTRA_PREVIOUS_STAGE_NUMBER";

    private String stepId;

    public QuestionsActivity() {
        super(R.layout.base_toolbar_activity, R.id.base_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity);
        hideToolbar();
        // This must run in onCreate so that stepId is set before onPostCreate builds the fragment
        // from it.
        getExtras();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Defaults to -1 when the intent carries no stage number.
        final int previousStageNumber = getIntent().getIntExtra(EXTRA_PREVIOUS_STAGE_NUMBER, -1);
        putFragmentOnScreen(QuestionsFragment.newInstance(stepId, previousStageNumber), R.id.activity_questions_content);
    }

    private void getExtras() {
        final Bundle b = getIntent().getExtras();
        // Without extras, stepId stays null and is passed to the fragment as is.
        if (b != null)
            stepId = b.getString(EXTRA_STEP_ID);
    }

    /**
     * Only the stage extra is set here, so an intent built this way carries no step id.
     */
    public static Intent createIntent(@NonNull final Context context, final int previousStageNumber) {
        Intent i = new Intent(context, QuestionsActivity.class);
        i.putExtra(EXTRA_PREVIOUS_STAGE_NUMBER, previousStageNumber);
        return i;
    }


}
