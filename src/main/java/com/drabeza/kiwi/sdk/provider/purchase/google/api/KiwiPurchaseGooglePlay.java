/*
 * Declares the operations of the Google Play purchase provider: billing setup and readiness
 * checks, subscription and on-demand subscription purchase flows, restoring subscriptions by SKU
 * or from a Purchase, fetching purchases, and taking activity results back in. Flows report
 * through listener and callback objects rather than return values. NullKiwiPurchaseGooglePlay
 * implements every method by logging and failing.
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.api;

import android.app.Activity;
import android.content.Intent;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.listener.RestoreOnDemandSubscriptionInternalListener.RestoreOnDemandSubscriptionStatus;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.FetchGooglePlayPurchasesListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayOnDemandSubscriptionFlowFinishedCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayRestoreSubscriptionCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlaySubscriptionFlowFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabResult;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Inventory;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Purchase;
import java.util.concurrent.TimeUnit;

/**
 * Google Play purchases and subscriptions, registered with the server.
 */
public interface KiwiPurchaseGooglePlay {

    void setupBilling(String publicKey);

    void initializeSDK(String publicKey, Activity activity);

    /**
     * Adds a flag about expired on-demand subscriptions to the two-argument form.
     */
    void initializeSDK(String publicKey, Activity activity, boolean consumeExpiredOnDemandSubscriptions);

    boolean isSubscriptionSupported();

    boolean isServiceConnected();

    /**
     * The wait is given as an amount plus a TimeUnit, e.g. (5, TimeUnit.SECONDS).
     */
    boolean waitSetupFinish(long time, TimeUnit timeUnit);

    boolean isSetupFinished();

    void disposePurchaseFlow();

    void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, String extraData, GooglePlaySubscriptionFlowFinishedListener listener);

    void restoreSubscription(String sku, GooglePlayRestoreSubscriptionCallback callback);

    void fetchPurchasesDirectly(FetchGooglePlayPurchasesListener listener);

    /**
     * Takes the three values an Activity receives in onActivityResult, so the host activity can
     * forward them here.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void launchOnDemandSubscriptionFlow(Activity activity, String sku, int requestCode, String extraData, GooglePlayOnDemandSubscriptionFlowFinishedCallback callback);

    void restoreOnDemandSubscription(String sku, GooglePlayRestoreSubscriptionCallback callback);

    void restoreSubscriptionFromPurchase(Purchase purchase, GooglePlayRestoreSubscriptionCallback callback);

    /**
     * Returns its result directly instead of through a callback; NullKiwiPurchaseGooglePlay
     * returns null, so callers should expect null.
     */
    Subscription findUserSubscriptionForPurchase(Purchase targetPurchase);
}
