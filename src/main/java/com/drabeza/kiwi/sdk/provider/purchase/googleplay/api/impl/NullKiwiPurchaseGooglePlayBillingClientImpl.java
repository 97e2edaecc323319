package com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.impl;

import android.app.Activity;

import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.KiwiPurchaseGooglePlayBillingClient;
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types.GoogleBillingResponse;
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.listeners.GoogleBillingClientStateListener;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class NullKiwiPurchaseGooglePlayBillingClientImpl implements KiwiPurchaseGooglePlayBillingClient{

    public NullKiwiPurchaseGooglePlayBillingClientImpl() {
        KLog.e(this, "KIWI_SDK_PP_GPL", "KiwiPurchase GiftCard initialized with error. Using null implementation");
    }

    private void reportNotInitialized(String apiCallName) {
        KLog.e(this, "KIWI_SDK_PP_GPL", "Kiwi {0} failed -> KiwiPurchaseGooglePlayBillingClient was not initialized.", apiCallName);
    }

    @Override
    public void startConnection(GoogleBillingClientStateListener listener) {
        reportNotInitialized("startConnection");
    }

    /**
     * Reports ERROR instead of launching any purchase UI, so callers that check the response can
     * tell that the flow did not start.
     */
    @Override
    public GoogleBillingResponse launchSubscriptionFlow(Activity activity, String skuId) {
        reportNotInitialized("launchSubscriptionFlow");
        return GoogleBillingResponse.ERROR;
    }

}
