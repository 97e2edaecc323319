package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * The card expiry month and year, as the card is sent to the purchase API.
 */
@KeepGettersSetters
public class NexxeraExpirationDate {

    private String month;
    private String year;

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    /**
     * Month and year are kept as the strings given, with no check or padding. They are fixed once
     * built.
     */
    public NexxeraExpirationDate(String month, String year) {
        this.month = month;
        this.year = year;
    }
}
