/*
 * Each test starts the StandIn server, builds the SDK, signs in a new account and takes the
 * purchase provider's instance for that SDK. The first test creates a credit subscription and
 * reads it back from the account as the only subscription, active and for the SKU. It then cancels
 * it by the merchant order id the creation returned, sees the cancel reason BY_USER, and gets
 * ERROR_NO_SUBSCRIPTION_FOUND on a second cancel. The second test shows that a card the StandIn
 * server declines yields ERROR_BILLING_NOT_AUTHORIZED and leaves the account with no subscription.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SubscriptionCancelReason;
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.KiwiPurchaseNexxera;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.impl.KiwiPurchaseNexxeraImpl;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResultStatus;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionResponseStatus;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import standin.StandIn;

/** Credit-card subscription through the nexxera provider: create, see it on the account, cancel; and a declined card. */
@RunWith(RobolectricTestRunner.class)
public class CreditSubscriptionTest {

    private static final String SKU = "com.drabeza.sdm.credit.mensal";

    private KiwiSDK sdk;
    private KiwiPurchaseNexxera nexxera;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        sdk = KiwiSDKBuilder.create().withContext(RuntimeEnvironment.getApplication()).build();
        // A new account per test means the subscription count below starts from zero.
        StandIn.signInNewAccount(sdk);
        nexxera = KiwiPurchaseNexxeraImpl.getInstance(RuntimeEnvironment.getApplication(), sdk);
    }

    @Test
    public void subscriptionIsCreatedListedOnTheAccountAndCancelled() throws Exception {
        CreateCreditSubscriptionResponse created = nexxera.createCreditSubscription(
                new CreateCreditSubscriptionRequest(SKU, new NexxeraCard("4111111111111111", "123", null, null), null)).get();
        assertEquals(CreateCreditSubscriptionResponseStatus.SUCCESS, created.getStatus());

        Set<Subscription> subscriptions = StandIn.subscriptions(sdk);
        assertEquals(1, subscriptions.size());
        Subscription active = subscriptions.iterator().next();
        assertEquals(SKU, active.getSku());
        assertEquals(SubscriptionStatus.ACTIVE, active.getSubscriptionStatus());

        assertEquals(CancelSubscriptionResultStatus.SUCCESS,
                nexxera.cancelSubscription(created.getNexxeraMerchantOrderId(), SKU).get().getStatus());
        // After a successful cancel the subscription still appears on the account, now with a
        // cancel reason, since iterator().next() needs a non-empty set.
        assertEquals(SubscriptionCancelReason.BY_USER, StandIn.subscriptions(sdk).iterator().next().getCancelReason());
        assertEquals(CancelSubscriptionResultStatus.ERROR_NO_SUBSCRIPTION_FOUND,
                nexxera.cancelSubscription(created.getNexxeraMerchantOrderId(), SKU).get().getStatus());
    }

    @Test
    public void theStandInsDeclinedCardIsNotAuthorized() throws Exception {
        CreateCreditSubscriptionResponse declined = nexxera.createCreditSubscription(
                new CreateCreditSubscriptionRequest(SKU, new NexxeraCard("4000000000000002", "123", null, null), null)).get();

        assertEquals(CreateCreditSubscriptionResponseStatus.ERROR_BILLING_NOT_AUTHORIZED, declined.getStatus());
        assertTrue(StandIn.subscriptions(sdk).isEmpty());
    }
}
