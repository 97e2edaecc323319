package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.ChangeSubscriptionPlanResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateGiftCardSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.ReactivateSubscriptionResponse;

import java.util.concurrent.Future;

/**
 * Defines the API for the Nexxera KiwiPurchase provider
 *
 * The KiwiPurchase Nexxera provider handles the subscriptions created with:
 * <ul>
 * <li>Credit Card</li>
 * <li>Debit Card</li>
 * <li>Gift Card</li>
 * </ul>
 */
public interface KiwiPurchaseNexxera {

    /**
     * Creates a subscription paid by Credit Card.
     *
     * @param createCreditSubscriptionRequest
     *          see {@link CreateCreditSubscriptionRequest}
     * @return the transaction status as Future
     */
    Future<CreateCreditSubscriptionResponse> createCreditSubscription(
            final CreateCreditSubscriptionRequest createCreditSubscriptionRequest);

    /**
     * Create a subscription paid by Debit Card
     *
     * @param createSubscriptionRequest
     *          see {@link CreateDebitSubscriptionRequest}
     * @return the request status as Future
     */
    Future<CreateDebitSubscriptionResponse> createDebitSubscription(
            final CreateDebitSubscriptionRequest createSubscriptionRequest);

    /**
     * Changes the SKU of a subscription. Upgrade or downgrade.
     *
     * @return the request status as Future
     */
    Future<ChangeSubscriptionPlanResponse> changeSubscriptionPlan(
            final String merchantOrderId, final String newSku);

    /**
     * Cancels a subscription.
     *
     * @return the request status as Future
     */
    Future<CancelSubscriptionResponse> cancelSubscription(final String merchantOrderId, final String sku);

    /**
     * Reactivates a subscription
     *
     * @return the request status as Future
     */
    Future<ReactivateSubscriptionResponse> reactivateSubscription(final String merchantOrderId, final String sku);

    /**
     * Creates a Gift Card subscription
     *
     * @return the request status as Future
     */
    Future<CreateGiftCardSubscriptionResponse> createGiftCardSubscription(final String giftcode);

}
