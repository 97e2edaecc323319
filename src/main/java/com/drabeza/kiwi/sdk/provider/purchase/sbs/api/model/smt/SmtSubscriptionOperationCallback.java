package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt;

/**
 * Hears the outcome of a subscription operation made by SMT.
 */
public interface SmtSubscriptionOperationCallback<T> {
}
