/*
 * Waits off the main thread for a credit subscription Future and passes the response to a
 * CreateSubscriptionRequestCallback when onPostExecute runs on the main thread.
 */
package com.cyvitia.showdomilhao.core.billing.asynctask;

import android.os.AsyncTask;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionResponse;
import com.cyvitia.showdomilhao.core.billing.callback.CreateSubscriptionRequestCallback;

import java.util.concurrent.Future;

public class CreateSubscriptionRequestAsyncTask extends AsyncTask<Future<CreateCreditSubscriptionResponse>, Void, CreateCreditSubscriptionResponse>
{
    CreateSubscriptionRequestCallback mCallback;

    public CreateSubscriptionRequestAsyncTask(CreateSubscriptionRequestCallback callback)
    {
        this.mCallback = callback;
    }

    @Override
    protected CreateCreditSubscriptionResponse doInBackground(Future<CreateCreditSubscriptionResponse>... params)
    {
        CreateCreditSubscriptionResponse response = null;

        // Exceptions from get() are printed and ignored, so the result is the last successful
        // response or null when none succeeded.
        for (Future<CreateCreditSubscriptionResponse> future : params) {
            try {
                response = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(CreateCreditSubscriptionResponse response) {
        super.onPostExecute(response);

        // A null response here means waiting on the Future failed.
        mCallback.onResponse(response);
    }
}
