package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

/**
 * The status of a pincode request.
 */
public class ResponseStatus {
}
