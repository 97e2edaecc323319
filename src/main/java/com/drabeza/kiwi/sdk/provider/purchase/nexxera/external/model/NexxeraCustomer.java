package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model;

/**
 * The customer sent with a subscription request; the app sends none.
 */
public class NexxeraCustomer {
}
