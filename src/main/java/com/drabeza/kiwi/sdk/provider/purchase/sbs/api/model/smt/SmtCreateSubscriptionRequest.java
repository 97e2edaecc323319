package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt;

/**
 * A subscription to create by SMT.
 */
public class SmtCreateSubscriptionRequest {
}
