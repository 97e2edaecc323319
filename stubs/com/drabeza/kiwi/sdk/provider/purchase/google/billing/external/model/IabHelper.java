package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.List;

/**
 * Stand-in for the Google Play in-app billing helper (Google Play billing is not served). The
 * service answers unpaid: setup succeeds, the user owns nothing, and every purchase flow ends as
 * cancelled by the user. Only a test's own call ({@link #answerNextPurchasePaid}) makes the next purchase
 * flow answer with a purchase.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static Purchase paidAnswer;

    private boolean serviceConnected;

    /** For tests only: the next purchase flow answers with this purchase instead of being cancelled. */
    public static void answerNextPurchasePaid(Purchase purchase) {
        paidAnswer = purchase;
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        serviceConnected = true;
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public boolean isServiceConnected() {
        return serviceConnected;
    }

    public boolean subscriptionsSupported() {
        return serviceConnected;
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        if (!serviceConnected) {
            throw new IabException("Billing service not connected.");
        }
        return new Inventory();
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
    }

    /**
     * This answers at once with no setup check; Google's IabHelper throws IllegalStateException
     * before setup and answers later, through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        Purchase paid = paidAnswer;
        // The paid answer is cleared before answering, so it serves one flow only.
        paidAnswer = null;
        if (paid != null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), paid);
            return;
        }
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(activity, sku, requestCode, listener, extraData);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
    }

    /**
     * No purchase flow is ever pending, so no result is handled here.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        serviceConnected = false;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }
}
