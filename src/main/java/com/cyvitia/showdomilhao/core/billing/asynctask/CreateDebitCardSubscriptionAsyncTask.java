/*
 * Blocks on a debit subscription Future off the main thread, then hands the response to a
 * CreateDebitCardSubscriptionCallback from onPostExecute on the main thread.
 */
package com.cyvitia.showdomilhao.core.billing.asynctask;

import android.os.AsyncTask;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionResponse;
import com.cyvitia.showdomilhao.core.billing.callback.CreateDebitCardSubscriptionCallback;

import java.util.concurrent.Future;

public class CreateDebitCardSubscriptionAsyncTask extends AsyncTask<Future<CreateDebitSubscriptionResponse>, Void, CreateDebitSubscriptionResponse>
{
    CreateDebitCardSubscriptionCallback mCallback;

    public CreateDebitCardSubscriptionAsyncTask(CreateDebitCardSubscriptionCallback callback)
    {
        this.mCallback = callback;
    }

    @Override
    protected CreateDebitSubscriptionResponse doInBackground(Future<CreateDebitSubscriptionResponse>... params)
    {
        CreateDebitSubscriptionResponse response = null;

        // Any exception from get() is printed and swallowed, leaving the previous value; with one
        // Future a failure therefore yields null.
        for (Future<CreateDebitSubscriptionResponse> future : params) {
            try {
                response = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(CreateDebitSubscriptionResponse response) {
        super.onPostExecute(response);

        // The callback must accept null, which is how a failed wait reaches it.
        mCallback.onResponse(response);
    }
}
