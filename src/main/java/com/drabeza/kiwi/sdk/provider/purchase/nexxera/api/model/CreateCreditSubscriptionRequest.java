/*
 * Describes a credit-card subscription request. The sku, card and customer come from
 * CreateSubscriptionRequest, and this subclass adds an installment count fixed at construction.
 * equals and hashCode first defer to the parent's versions, then fold in installments.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCard;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCustomer;

public class CreateCreditSubscriptionRequest extends CreateSubscriptionRequest {

    private final Integer installments;

    public CreateCreditSubscriptionRequest(String sku, NexxeraCard card, NexxeraCustomer customer,
                                           Integer installments) {
        super(sku, card, customer);
        this.installments = installments;
    }

    /**
     * Defaults to a single installment, so a request built with this constructor equals one built
     * with the same values and installments set to 1.
     */
    public CreateCreditSubscriptionRequest(String sku, NexxeraCard card, NexxeraCustomer customer) {
        this(sku, card, customer, 1);
    }

    public Integer getInstallments() {
        return installments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a credit request never equals a debit request, even when
        // the sku, card and customer match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CreateCreditSubscriptionRequest that = (CreateCreditSubscriptionRequest) o;

        return installments != null ? installments.equals(that.installments) : that.installments == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses the parent's multiplier-31 scheme; a null installment count adds 0, consistent with
        // equals treating two nulls as equal.
        result = 31 * result + (installments != null ? installments.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CreateCreditSubscriptionRequest{" +
            "installments=" + installments +
            '}';
    }

}
