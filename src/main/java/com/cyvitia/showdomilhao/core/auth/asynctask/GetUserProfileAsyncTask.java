package com.cyvitia.showdomilhao.core.auth.asynctask;

import android.os.AsyncTask;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.cyvitia.showdomilhao.core.auth.callback.GetUserProfileResponseCallback;

import java.util.concurrent.Future;

/**
 * Waits for the SDK's profile fetch Future off the main thread and reports the result to the callback on
 * the main thread.
 */
public class GetUserProfileAsyncTask extends AsyncTask<Future<SbtGetProfileResponse>, Void, SbtGetProfileResponse> {
    GetUserProfileResponseCallback mCallback;

    public GetUserProfileAsyncTask(GetUserProfileResponseCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected SbtGetProfileResponse doInBackground(Future<SbtGetProfileResponse>... params) {

        SbtGetProfileResponse response = null;

        // A failed or interrupted get() leaves the response null.
        for (Future<SbtGetProfileResponse> future : params) {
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
    protected void onPostExecute(SbtGetProfileResponse response) {
        super.onPostExecute(response);

        // The callback may get null.
        mCallback.onResponse(response);
    }
}
