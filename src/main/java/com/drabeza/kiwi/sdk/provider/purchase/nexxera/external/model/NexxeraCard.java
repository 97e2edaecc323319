/*
 * Mutable holder for a card's number, security code, expiration date and holder, filled through
 * the constructor or the setters.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model;

public class NexxeraCard {

    private String number;
    private String securityCode;
    private NexxeraExpirationDate expirationDate;
    private NexxeraCardHolder holder;

    public NexxeraCard(String number, String securityCode, NexxeraExpirationDate expirationDate, NexxeraCardHolder holder) {
        this.number = number;
        this.securityCode = securityCode;
        this.expirationDate = expirationDate;
        this.holder = holder;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public NexxeraExpirationDate getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(NexxeraExpirationDate expirationDate) {
        this.expirationDate = expirationDate;
    }

    public NexxeraCardHolder getHolder() {
        return holder;
    }

    public void setHolder(NexxeraCardHolder holder) {
        this.holder = holder;
    }

    /**
     * Prints only the holder; the number, security code and expiration date are left out of the
     * string.
     */
    @Override
    public String toString() {
        return "NexxeraCard{" +
                ", holder=" + holder +
                '}';
    }
}
