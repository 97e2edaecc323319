/*
 * Describes a debit subscription request. It extends the shared sku, card and customer request
 * with a callback URL fixed at construction. equals and hashCode defer to the parent first, then
 * compare or mix in the URL.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCard;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCustomer;

public class CreateDebitSubscriptionRequest extends CreateSubscriptionRequest {

    /**
     * Declared final with no setter, so the URL stays fixed after construction, while the
     * inherited fields can still be changed through their setters.
     */
    private final String callbackUrl;

    public CreateDebitSubscriptionRequest(String sku, NexxeraCard card, NexxeraCustomer customer, String callbackUrl) {
        super(sku, card, customer);
        this.callbackUrl = callbackUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CreateDebitSubscriptionRequest that = (CreateDebitSubscriptionRequest) o;

        // Two requests whose URLs are both null count as equal, provided the parent fields also
        // match.
        return callbackUrl != null ? callbackUrl.equals(that.callbackUrl) : that.callbackUrl == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null URL contributes 0, which keeps hashCode consistent with the null handling in
        // equals.
        result = 31 * result + (callbackUrl != null ? callbackUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CreateDebitSubscriptionRequest{" +
            "callbackUrl='" + callbackUrl + '\'' +
            '}';
    }
}
