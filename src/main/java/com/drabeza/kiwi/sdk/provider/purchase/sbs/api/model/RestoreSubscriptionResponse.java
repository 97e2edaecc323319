package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

/**
 * The outcome of a carrier subscription restore.
 */
public class RestoreSubscriptionResponse {
}
