package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

/**
 * A carrier subscription to request.
 */
public class SubscribeRequest {
}
