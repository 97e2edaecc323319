package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt;

/**
 * The outcome of an SMT subscription cancellation.
 */
public class SmtCancelSubscriptionResponse {
}
