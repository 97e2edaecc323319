package com.drabeza.kiwi.sdk.api.model;

public enum SubscriptionStatus {
    ACTIVE, TRIAL
}
