package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Purchase;
import java.util.List;

/**
 * Hears the purchases the user owns on Google Play.
 */
public interface FetchGooglePlayPurchasesListener {

    void onSuccess(List<Purchase> purchases);

    /**
     * Carries no detail; the null implementation calls it straight away.
     */
    void onError();
}
