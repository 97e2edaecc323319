/*
 * Background job that asks the use cases for the full list of steps and reports through the job
 * callback. A non-empty list goes to performSuccess, while a null or empty result goes to
 * performError.
 */
package com.cyvitia.showdomilhao.home.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.main.MainActivityMVP;
import com.cyvitia.showdomilhao.mechanism.BaseJob;
import com.cyvitia.showdomilhao.mechanism.JobCallback;
import com.cyvitia.showdomilhao.questions.model.Step;

import java.util.List;

public class FetchStepsJob extends BaseJob {

    private final String userId;
    private final MainActivityMVP.UseCases useCases;

    public FetchStepsJob(@NonNull String userId, @NonNull MainActivityMVP.UseCases useCases, @Nullable JobCallback jobCallback) {
        // The callback and the true flag are handed to BaseJob, which owns how success and error
        // are delivered.
        super(jobCallback, true);
        this.useCases = useCases;
        this.userId = userId;
    }

    @Override
    public void onRun() throws Throwable {
        super.onRun();

        List<Step> steps = this.useCases.fetchSteps();

        // Null and empty are treated alike, so an empty list is reported as an error, not as
        // success with no steps.
        if (steps != null && !steps.isEmpty()) {
            performSuccess(steps);
        } else {
            performError();
        }
    }
}
