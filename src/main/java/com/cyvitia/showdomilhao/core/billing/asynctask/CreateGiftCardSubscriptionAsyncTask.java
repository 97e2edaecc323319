/*
 * Waits off the main thread for a gift card subscription Future and reports the response to a
 * CreateGiftCardSubscriptionCallback once onPostExecute runs on the main thread.
 */
package com.cyvitia.showdomilhao.core.billing.asynctask;

import android.os.AsyncTask;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateGiftCardSubscriptionResponse;
import com.cyvitia.showdomilhao.core.billing.callback.CreateGiftCardSubscriptionCallback;

import java.util.concurrent.Future;

public class CreateGiftCardSubscriptionAsyncTask extends AsyncTask<Future<CreateGiftCardSubscriptionResponse>, Void, CreateGiftCardSubscriptionResponse> {
    CreateGiftCardSubscriptionCallback mCallback;

    public CreateGiftCardSubscriptionAsyncTask(CreateGiftCardSubscriptionCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected CreateGiftCardSubscriptionResponse doInBackground(Future<CreateGiftCardSubscriptionResponse>... params) {

        CreateGiftCardSubscriptionResponse response = null;

        // Each Future is awaited in turn and the last one that completes normally supplies the
        // result; exceptions are only printed, so a failure leaves the value null.
        for (Future<CreateGiftCardSubscriptionResponse> future : params) {
            try {
                response = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(CreateGiftCardSubscriptionResponse responseGiftCard) {
        super.onPostExecute(responseGiftCard);

        // Called even when the wait failed, in which case responseGiftCard is null.
        mCallback.onResponse(responseGiftCard);
    }
}
