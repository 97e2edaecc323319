/*
 * Waits in the background for a cancel-subscription Future, then passes the response to a
 * CancelSubscriptionCallback from onPostExecute on the main thread.
 */
package com.cyvitia.showdomilhao.core.billing.asynctask;

import android.os.AsyncTask;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResponse;
import com.cyvitia.showdomilhao.core.billing.callback.CancelSubscriptionCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class CancelSubscriptionAsyncTask extends AsyncTask<Future<CancelSubscriptionResponse>, Void, CancelSubscriptionResponse> {
    /**
     * Invoked from onPostExecute with whatever doInBackground returned, including null.
     */
    CancelSubscriptionCallback callback;

    public CancelSubscriptionAsyncTask(CancelSubscriptionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected CancelSubscriptionResponse doInBackground(Future<CancelSubscriptionResponse>... params) {

        CancelSubscriptionResponse cancelSubscriptionResponse = null;

        // With several Futures the last successful one wins; an interruption or failed execution
        // is only printed and keeps the earlier value, so the result is null when every wait fails
        // or no Future is given.
        for (Future<CancelSubscriptionResponse> cancelSubscriptionResponseFuture : params) {
            try {
                cancelSubscriptionResponse = cancelSubscriptionResponseFuture.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return cancelSubscriptionResponse;
    }

    @Override
    protected void onPostExecute(CancelSubscriptionResponse cancelSubscriptionResponse) {
        super.onPostExecute(cancelSubscriptionResponse);

        callback.onReponse(cancelSubscriptionResponse);
    }
}
