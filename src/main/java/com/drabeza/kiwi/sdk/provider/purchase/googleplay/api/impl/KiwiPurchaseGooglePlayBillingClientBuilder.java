/*
 * Builds the Google Play billing client, falling back to the do-nothing implementation when the
 * context is missing or the SDK is absent or not initialized. Callers chain create, the optional
 * setRestoreListener, then build. The listener is read at build time, so setting it afterwards has
 * no effect on a client already built.
 */
package com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.KiwiPurchaseGooglePlayBillingClient;
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.listeners.PlayRestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.util.log.KLog;

public final class KiwiPurchaseGooglePlayBillingClientBuilder {

    private final KiwiSDK kiwiSdk;
    private final Context context;
    private PlayRestoreSubscriptionListener restoreListener;

    private KiwiPurchaseGooglePlayBillingClientBuilder(Context context, KiwiSDK kiwiSdk) {
        this.context = context;
        this.kiwiSdk = kiwiSdk;
    }

    public static KiwiPurchaseGooglePlayBillingClientBuilder create(Context context, KiwiSDK kiwiSdk) {
        return new KiwiPurchaseGooglePlayBillingClientBuilder(context, kiwiSdk);
    }

    public KiwiPurchaseGooglePlayBillingClient build() {
        if (this.context == null) {
            KLog.e(this, "KIWI_SDK_PP_GPL", "Null context sent for KiwiPurchaseGooglePlayBillingClientImpl");
            return new NullKiwiPurchaseGooglePlayBillingClientImpl();
        }

        // Checked after the context, so a null context is reported first. Either failure returns a
        // client whose calls only log errors.
        if (kiwiSdk == null || !kiwiSdk.initializedSuccessfuly()) {
            KLog.e(KiwiPurchaseGooglePlayBillingClientImpl.class, "KIWI_SDK_PP_GPL", "Kiwi SDK was not initialized successfully or is null. Therefore, KiwiPurchaseGooglePlayBillingClient cannot start successfully.");

            return new NullKiwiPurchaseGooglePlayBillingClientImpl();
        }

        // A missing listener only causes a warning and is not rejected: the real client is still
        // built and is passed the null.
        if (restoreListener == null) {
            KLog.w(this, "KIWI_SDK_PP_GPL", "Null Listener sent to KiwiPurchaseGooglePlayBillingClientImpl. No callback will be received on the app");
        }

        return new KiwiPurchaseGooglePlayBillingClientImpl(context, kiwiSdk, this.restoreListener);
    }

    public KiwiPurchaseGooglePlayBillingClientBuilder setRestoreListener(PlayRestoreSubscriptionListener restoreListener) {
        this.restoreListener = restoreListener;
        return this;
    }

}
