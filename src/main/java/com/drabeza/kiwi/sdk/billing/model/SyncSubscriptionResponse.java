package com.drabeza.kiwi.sdk.billing.model;

public class SyncSubscriptionResponse {
}
