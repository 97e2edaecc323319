package com.drabeza.kiwi.sdk.api.model.account;

public enum AccountProfileType {
    ALL, CONTEXT, SUBSCRIPTIONS
}
