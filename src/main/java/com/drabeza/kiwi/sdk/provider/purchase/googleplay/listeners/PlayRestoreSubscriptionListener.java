package com.drabeza.kiwi.sdk.provider.purchase.googleplay.listeners;

import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types.GoogleBillingResponse;
public interface PlayRestoreSubscriptionListener {

    void onRestoreResponse(GoogleBillingResponse p0, Object p1, Object p2);
}
