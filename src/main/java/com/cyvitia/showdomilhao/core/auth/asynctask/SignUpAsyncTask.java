package com.cyvitia.showdomilhao.core.auth.asynctask;

import android.os.AsyncTask;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;
import com.cyvitia.showdomilhao.core.auth.callback.SignUpResponseCallback;

import java.util.concurrent.Future;

/**
 * Waits for the SDK's sign-up Future off the main thread and reports the result to the callback on
 * the main thread.
 */
public class SignUpAsyncTask extends AsyncTask<Future<SbtSignUpResponse>, Void, SbtSignUpResponse> {
    SignUpResponseCallback mCallback;

    public SignUpAsyncTask(SignUpResponseCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected SbtSignUpResponse doInBackground(Future<SbtSignUpResponse>... params) {

        SbtSignUpResponse response = null;

        // A failed or interrupted get() leaves the response null.
        for (Future<SbtSignUpResponse> future : params) {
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
    protected void onPostExecute(SbtSignUpResponse response) {
        super.onPostExecute(response);

        // The callback may get null.
        mCallback.onResponse(response);
    }
}
