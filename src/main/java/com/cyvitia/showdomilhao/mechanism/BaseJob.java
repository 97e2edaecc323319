/*
 * Runs background work as a job-queue Job and reports its outcome to an optional JobCallback on
 * the main thread. Subclasses do their work in onRun and call performSuccess or performError, and
 * a cancellation by the queue arrives through onCancel, which calls performCancel. Each perform
 * method posts to a Handler on the main Looper, so the callbacks run on the UI thread whichever
 * thread the job runs on. Each perform method does nothing when the callback is null. A failed run
 * is retried with exponential backoff until the run count reaches the maximum.
 */
package com.cyvitia.showdomilhao.mechanism;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class BaseJob extends Job {

    @Override
    @CallSuper
    public void onRun() throws Throwable { }

    @Override
    public void onAdded() { }

    public interface Action {
        void onPerform();
    }

    protected final JobCallback jobCallback;

    /**
     * Base delay in milliseconds passed to createExponentialBackoff.
     */
    private static final long EXPONENTIAL_BACKOFF = 1000;
    private static final int PRIORITY = 1;

    public BaseJob(@Nullable JobCallback jobCallback) {
        // Requires network by default, so the queue holds the job until a connection is available.
        this(jobCallback, true);
    }

    public BaseJob(@Nullable JobCallback jobCallback, boolean isRequiringNetwork) {
        // Every BaseJob gets the same priority, and only the network requirement varies.
        super(isRequiringNetwork ? new Params(PRIORITY).requireNetwork() : new Params(PRIORITY));
        this.jobCallback = jobCallback;
    }

    @Nullable
    public JobCallback callback() {
        return jobCallback;
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        performCancel();
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Example: with maxRunCount 3, runs 1 and 2 are retried after growing delays built from
        // the 1000 ms base, and the third failure returns CANCEL.
        return runCount < maxRunCount
                ? RetryConstraint.createExponentialBackoff(runCount, EXPONENTIAL_BACKOFF)
                : RetryConstraint.CANCEL;
    }

    private void executeOnMainThread(@NonNull final Action action) {
        // The action runs later on the main thread, not before this method returns.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                action.onPerform();
            }
        });
    }

    /**
     * jobCallback has a raw type, so result is passed to onSuccess unchecked, and the caller must
     * supply the type the callback expects.
     */
    public <T> void performSuccess(@NonNull final T result) {
        if (jobCallback != null) {
            executeOnMainThread(new Action() {
                @Override
                public void onPerform() {
                    //noinspection unchecked
                    jobCallback.onSuccess(result);
                }
            });
        }
    }

    public void performError() {
        if (jobCallback != null) {
            executeOnMainThread(new Action() {
                @Override
                public void onPerform() {
                    jobCallback.onError();
                }
            });
        }
    }

    public void performCancel() {
        if (jobCallback != null) {
            executeOnMainThread(new Action() {
                @Override
                public void onPerform() {
                    jobCallback.onCancel();
                }
            });
        }
    }
}
