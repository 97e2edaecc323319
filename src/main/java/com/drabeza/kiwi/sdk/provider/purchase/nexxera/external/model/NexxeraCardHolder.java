package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model;

public class NexxeraCardHolder {
}
