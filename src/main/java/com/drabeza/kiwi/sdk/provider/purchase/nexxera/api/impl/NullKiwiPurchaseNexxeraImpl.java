/*
 * Fallback for the Nexxera purchase API when initialization failed. The constructor logs that this
 * fallback is in use. Each API method ignores its arguments, makes no request, and returns an
 * already-completed Future. That Future holds a freshly constructed, default response object.
 * createNullableFuture builds these Futures, so callers can call get() as usual without blocking
 * or handling failures.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.impl;

import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.KiwiPurchaseNexxera;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.ChangeSubscriptionPlanResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateGiftCardSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.ReactivateSubscriptionResponse;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Null pattern implementation for <code>KiwiPurchaseNexxera</code> API interface.
 */
public class NullKiwiPurchaseNexxeraImpl implements KiwiPurchaseNexxera {

    /**
     * Logs once per instance, so each construction of the fallback leaves an error entry.
     */
    public NullKiwiPurchaseNexxeraImpl() {
        KLog.e(this, "KIWI_SDK_PP_NEXXERA",
                "KiwiPurchase Nexxera initialized with error. Using null implementation");
    }

    /**
     * Logs under the same tag as the constructor, passing methodName as the argument for the {0}
     * in the message.
     */
    public void logError(final String methodName) {
        KLog.e(this, "KIWI_SDK_PP_NEXXERA",
                "KiwiPurchaseNexxera {0} failed. KiwiPurchaseNexxera not initialized", methodName);
    }

    @Override
    public Future<CreateCreditSubscriptionResponse> createCreditSubscription(
            final CreateCreditSubscriptionRequest createCreditSubscriptionRequest) {
        // A new response is built on every call, so two calls never share one object; its contents
        // are whatever the response class's no-argument constructor sets.
        return createNullableFuture(CreateCreditSubscriptionResponse.class,
                new CreateCreditSubscriptionResponse());
    }

    @Override
    public Future<CreateDebitSubscriptionResponse> createDebitSubscription(
            final CreateDebitSubscriptionRequest createSubscriptionRequest) {
        return createNullableFuture(CreateDebitSubscriptionResponse.class,
                new CreateDebitSubscriptionResponse());
    }

    @Override
    public Future<ChangeSubscriptionPlanResponse> changeSubscriptionPlan(
            final String merchantOrderId, final String newSku) {
        return createNullableFuture(ChangeSubscriptionPlanResponse.class,
                new ChangeSubscriptionPlanResponse());
    }

    @Override
    public Future<CancelSubscriptionResponse> cancelSubscription(final String merchantOrderId,
            final String sku) {
        return createNullableFuture(CancelSubscriptionResponse.class,
                new CancelSubscriptionResponse());
    }

    @Override
    public Future<ReactivateSubscriptionResponse> reactivateSubscription(
            final String merchantOrderId, final String sku) {
        return createNullableFuture(ReactivateSubscriptionResponse.class,
                new ReactivateSubscriptionResponse());
    }

    @Override
    public Future<CreateGiftCardSubscriptionResponse> createGiftCardSubscription(final String giftcode) {
        return createNullableFuture(CreateGiftCardSubscriptionResponse.class,
                new CreateGiftCardSubscriptionResponse());
    }

    /**
     * Wraps returnValue in a Future that is complete from the start: isDone is always true, both
     * get variants return returnValue at once, and neither throws.
     */
    public static <T> Future<T> createNullableFuture(final Class<T> clazz, final T returnValue) {
        return new Future<T>() {
            @Override
            public boolean cancel(final boolean mayInterruptIfRunning) {
                // Cancellation always fails, as the Future contract requires once a task has
                // completed, so isCancelled stays false.
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public T get() throws InterruptedException, ExecutionException {
                // Returns the same object on every call, with no waiting and no exception.
                return returnValue;
            }

            @Override
            public T get(long timeout, TimeUnit unit)
                    throws InterruptedException, ExecutionException, TimeoutException {
                // The timeout and unit are ignored, so no TimeoutException can occur, even with a
                // timeout of zero.
                return returnValue;
            }
        };
    }
}
