package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

public class SkuDetails {
}
