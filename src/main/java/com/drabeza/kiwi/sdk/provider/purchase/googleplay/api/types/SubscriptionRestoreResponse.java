package com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types;

public enum SubscriptionRestoreResponse {
    ERROR, INVALID_KIWI_SUBSCRIPTION, PROCESSING, REGISTERED, RESTORED
}
