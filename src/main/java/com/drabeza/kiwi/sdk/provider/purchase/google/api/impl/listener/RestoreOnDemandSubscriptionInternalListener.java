package com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.listener;

public interface RestoreOnDemandSubscriptionInternalListener {
}
