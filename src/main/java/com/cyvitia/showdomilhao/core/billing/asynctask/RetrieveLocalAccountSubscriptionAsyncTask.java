/*
 * Waits off the main thread for a Future holding the account's local subscription set and passes
 * that set to a RetrieveLocalAccountSubscriptionCallback from onPostExecute on the main thread.
 */
package com.cyvitia.showdomilhao.core.billing.asynctask;

import android.os.AsyncTask;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.cyvitia.showdomilhao.core.billing.callback.RetrieveLocalAccountSubscriptionCallback;

import java.util.Set;
import java.util.concurrent.Future;

public class RetrieveLocalAccountSubscriptionAsyncTask extends AsyncTask<Future<Set<Subscription>>, Void, Set<Subscription>>
{
    RetrieveLocalAccountSubscriptionCallback mCallback;

    public RetrieveLocalAccountSubscriptionAsyncTask(RetrieveLocalAccountSubscriptionCallback callback)
    {
        this.mCallback = callback;
    }

    @Override
    protected Set<Subscription> doInBackground(Future<Set<Subscription>>... params)
    {
        Set<Subscription> response = null;

        // The last Future that completes normally supplies the set; exceptions are printed and
        // swallowed, leaving null when none succeeds.
        for (Future<Set<Subscription>> future : params) {
            try {
                response = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(Set<Subscription> response) {
        super.onPostExecute(response);

        // Receives null rather than an empty set when the wait failed.
        mCallback.onResponse(response);
    }
}
