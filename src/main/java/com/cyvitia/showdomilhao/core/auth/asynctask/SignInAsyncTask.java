package com.cyvitia.showdomilhao.core.auth.asynctask;

import android.os.AsyncTask;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.cyvitia.showdomilhao.core.auth.callback.SignInResponseCallback;

import java.util.concurrent.Future;

/**
 * Waits for the SDK's sign-in Future off the main thread and reports the result to the callback on
 * the main thread.
 */
public class SignInAsyncTask extends AsyncTask<Future<SbtSignInResponse>, Void, SbtSignInResponse> {
    SignInResponseCallback mCallback;

    public SignInAsyncTask(SignInResponseCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected SbtSignInResponse doInBackground(Future<SbtSignInResponse>... params) {

        SbtSignInResponse response = null;

        // A failed or interrupted get() leaves the response null.
        for (Future<SbtSignInResponse> future : params) {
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
    protected void onPostExecute(SbtSignInResponse response) {
        super.onPostExecute(response);

        // The callback may get null.
        mCallback.onResponse(response);
    }
}
