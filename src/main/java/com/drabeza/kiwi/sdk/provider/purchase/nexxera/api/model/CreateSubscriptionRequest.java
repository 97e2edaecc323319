/*
 * Abstract base for the credit and debit subscription requests, holding the sku, card and customer
 * both need. isValid checks for the minimum required fields. equals and hashCode define value
 * equality over these three fields, and each subclass extends that with its own field.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCard;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCustomer;

public abstract class CreateSubscriptionRequest {

    private String sku;

    private NexxeraCard card;

    private NexxeraCustomer customer;

    public CreateSubscriptionRequest(String sku, NexxeraCard card, NexxeraCustomer customer) {
        this.sku = sku;
        this.card = card;
        this.customer = customer;
    }

    /**
     * Only sku and card are required; a null customer still passes. For example, new
     * CreateDebitSubscriptionRequest("sku", card, null, url).isValid() returns true.
     */
    public boolean isValid() {
        return sku != null && card != null;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public NexxeraCard getCard() {
        return card;
    }

    public void setCard(NexxeraCard card) {
        this.card = card;
    }

    public NexxeraCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(NexxeraCustomer customer) {
        this.customer = customer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof keeps equality symmetric across
        // subclasses: a credit request and a debit request with the same three fields are never
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        CreateSubscriptionRequest that = (CreateSubscriptionRequest) o;

        return !(sku != null ? !sku.equals(that.sku) : that.sku != null) &&
            !(card != null ? !card.equals(that.card) : that.card != null) &&
            !(customer != null ? !customer.equals(that.customer) : that.customer != null);

    }

    @Override
    public int hashCode() {
        // Mixes sku, card and customer in that order with multiplier 31, nulls counting as 0;
        // subclasses start from this value.
        int result = sku != null ? sku.hashCode() : 0;
        result = 31 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + (customer != null ? customer.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CreateSubscriptionRequest{" +
            "sku='" + sku + '\'' +
            ", card=" + card +
            ", customer=" + customer +
            '}';
    }
}
