package com.cyvitia.showdomilhao.core.auth.asynctask;

import android.os.AsyncTask;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;
import com.cyvitia.showdomilhao.core.auth.callback.CheckEmailResponseCallback;

import java.util.concurrent.Future;

/**
 * Waits for the SDK's e-mail check Future off the main thread and reports the result to the callback on
 * the main thread.
 */
public class CheckEmailAsyncTask extends AsyncTask<Future<SbtVerifyEmailResponse>, Void, SbtVerifyEmailResponse> {
    CheckEmailResponseCallback mCallback;

    public CheckEmailAsyncTask(CheckEmailResponseCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected SbtVerifyEmailResponse doInBackground(Future<SbtVerifyEmailResponse>... params) {

        SbtVerifyEmailResponse response = null;

        // A failed or interrupted get() leaves the response null.
        for (Future<SbtVerifyEmailResponse> future : params) {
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
    protected void onPostExecute(SbtVerifyEmailResponse response) {
        super.onPostExecute(response);

        // The callback may get null.
        mCallback.onResponse(response);
    }
}
