package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;

/**
 * Stand-in for the Google Play Billing Library client (not served on Maven Central). The service
 * answers unpaid: setup succeeds, no product details are known, and a purchase flow ends as
 * cancelled by the user.
 */
public class BillingClient {

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        return USER_CANCELED;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(OK, new ArrayList<SkuDetails>());
    }

    public static class Builder {

        /**
         * The listener is ignored here; the library delivers purchase flow results to it.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
