/*
 * Takes the place of the Google Play purchase provider when it failed to start, so callers still
 * get an object to call. The constructor logs one error. After that, each method passes its own
 * name to reportNotInitialized, then returns false or null, or calls the error method of the
 * listener or callback it was given. No state is kept and nothing reaches Google Play billing.
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.api.impl;

import android.app.Activity;
import android.content.Intent;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.FetchGooglePlayPurchasesListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayOnDemandSubscriptionFlowFinishedCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayRestoreSubscriptionCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlaySubscriptionFlowFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Purchase;
import com.drabeza.kiwi.sdk.util.log.KLog;
import java.util.concurrent.TimeUnit;

/**
 * Used when the Google Play purchase provider could not start: every call logs an error and
 * listeners hear an error.
 */
public class NullKiwiPurchaseGooglePlay implements KiwiPurchaseGooglePlay {

    /**
     * Logs once per instance, apart from the error each later call logs.
     */
    public NullKiwiPurchaseGooglePlay() {
        KLog.e(this, "KIWI_SDK_PP_GP", "KiwiPurchase GooglePlay initialized with error. Using null implementation");
    }

    /**
     * apiCallName fills the {0} slot, e.g. "Kiwi setupBilling failed -> KiwiPurchaseGooglePlay was
     * not initialized."
     */
    private void reportNotInitialized(String apiCallName) {
        KLog.e(this, "KIWI_SDK_PP_GP", "Kiwi {0} failed -> KiwiPurchaseGooglePlay was not initialized.", apiCallName);
    }

    @Override
    public void setupBilling(String publicKey) {
        reportNotInitialized("setupBilling");
    }

    @Override
    public void initializeSDK(String publicKey, Activity activity) {
        reportNotInitialized("initializeSDK");
    }

    @Override
    public void initializeSDK(String publicKey, Activity activity, boolean consumeExpiredOnDemandSubscriptions) {
        // Reports the same name as the two-argument form, so the log does not show which overload
        // was called.
        reportNotInitialized("initializeSDK");
    }

    @Override
    public boolean isSubscriptionSupported() {
        reportNotInitialized("isSubscriptionSupported");
        // Every boolean query here returns false, so the provider reads as unsupported, not
        // connected and not set up.
        return false;
    }

    @Override
    public boolean isServiceConnected() {
        reportNotInitialized("isServiceConnected");
        return false;
    }

    @Override
    public boolean waitSetupFinish(long time, TimeUnit timeUnit) {
        // Returns false at once, without waiting for the given time.
        reportNotInitialized("waitSetupFinish");
        return false;
    }

    @Override
    public boolean isSetupFinished() {
        reportNotInitialized("isSetupFinished");
        return false;
    }

    @Override
    public void disposePurchaseFlow() {
        reportNotInitialized("disposePurchaseFlow");
    }

    @Override
    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, String extraData, GooglePlaySubscriptionFlowFinishedListener listener) {
        reportNotInitialized("launchSubscriptionPurchaseFlow");
        // The listener is called before this method returns, on the caller's thread; a null
        // listener throws NullPointerException.
        listener.onError();
    }

    @Override
    public void restoreSubscription(String sku, GooglePlayRestoreSubscriptionCallback callback) {
        reportNotInitialized("restoreSubscription");
        // Restore and on-demand callbacks get onErrorProcessing, while the purchase-flow and fetch
        // listeners get onError.
        callback.onErrorProcessing();
    }

    @Override
    public void fetchPurchasesDirectly(FetchGooglePlayPurchasesListener listener) {
        reportNotInitialized("fetchPurchasesDirectly");
        listener.onError();
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        reportNotInitialized("handleActivityResult");
        // Returns false for every request code.
        return false;
    }

    @Override
    public void launchOnDemandSubscriptionFlow(Activity activity, String sku, int requestCode, String extraData, GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
        reportNotInitialized("launchOnDemandSubscriptionFlow");
        callback.onErrorProcessing();
    }

    @Override
    public void restoreOnDemandSubscription(String sku, GooglePlayRestoreSubscriptionCallback callback) {
        reportNotInitialized("restoreOnDemandSubscription");
        callback.onErrorProcessing();
    }

    @Override
    public void restoreSubscriptionFromPurchase(Purchase purchase, GooglePlayRestoreSubscriptionCallback callback) {
        reportNotInitialized("restoreSubscriptionFromPurchase");
        callback.onErrorProcessing();
    }

    @Override
    public Subscription findUserSubscriptionForPurchase(Purchase targetPurchase) {
        reportNotInitialized("findUserSubscriptionForPurchase");
        // Null for any purchase, so callers must handle a missing subscription.
        return null;
    }
}
