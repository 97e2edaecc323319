package com.cyvitia.showdomilhao.core.auth.asynctask;

import android.os.AsyncTask;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;
import com.cyvitia.showdomilhao.core.auth.callback.UpdateUserProfileCallback;

import java.util.concurrent.Future;

/**
 * Waits for the SDK's profile update Future off the main thread and reports the result to the callback on
 * the main thread.
 */
public class UpdateUserProfileAsyncTask extends AsyncTask<Future<SbtUpdateProfileResponse>, Void, SbtUpdateProfileResponse> {
    UpdateUserProfileCallback mCallback;

    public UpdateUserProfileAsyncTask(UpdateUserProfileCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected SbtUpdateProfileResponse doInBackground(Future<SbtUpdateProfileResponse>... params) {

        SbtUpdateProfileResponse response = null;

        // A failed or interrupted get() leaves the response null.
        for (Future<SbtUpdateProfileResponse> future : params) {
            try {
                // A failed get() keeps the last response; with no Future passed, null is returned.
                response = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(SbtUpdateProfileResponse response) {
        super.onPostExecute(response);

        // The callback may get null, for instance when the update's Future failed.
        mCallback.onResponse(response);
    }
}
