package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt;

/**
 * A subscription to cancel by SMT.
 */
public class SmtCancelSubscriptionRequest {
}
