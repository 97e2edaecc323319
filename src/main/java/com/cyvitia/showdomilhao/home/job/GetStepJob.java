/*
 * Background job that looks up one user's current step through the use cases, passing a non-null
 * step to performSuccess and calling performError when the lookup returns null.
 */
package com.cyvitia.showdomilhao.home.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.main.MainActivityMVP;
import com.cyvitia.showdomilhao.mechanism.BaseJob;
import com.cyvitia.showdomilhao.mechanism.JobCallback;
import com.cyvitia.showdomilhao.questions.model.Step;

public class GetStepJob extends BaseJob {

    private final String userId;
    private final MainActivityMVP.UseCases useCases;

    public GetStepJob(@NonNull String userId, @NonNull MainActivityMVP.UseCases useCases, @Nullable JobCallback jobCallback) {
        super(jobCallback, true);
        this.useCases = useCases;
        this.userId = userId;
    }

    @Override
    public void onRun() throws Throwable {
        super.onRun();

        // userId is the only input to the lookup and picks whose step is fetched.
        Step step = this.useCases.getStep(userId);

        if (step != null) {
            performSuccess(step);
        } else {
            performError();
        }
    }
}
