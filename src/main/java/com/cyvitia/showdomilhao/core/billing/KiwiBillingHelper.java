/*
 * Static entry points for subscription billing through the Kiwi SDK and its Nexxera purchase
 * provider, all using the SDK instance held by AppApplication. Purchase calls (credit, debit, gift
 * card, cancel) start a request that returns a Future and hand that Future to a matching
 * AsyncTask, which waits for it in the background and passes the result to the caller's callback.
 * Account checks instead register a FetchAccountSubscriptionsListener and reduce the returned set
 * to a boolean or a single Subscription. Two different tests pick a subscription: status ACTIVE
 * for userHasActiveSubscription and cancelSubscription, and an unexpired expiresAt for
 * getCurrentSubscription and userHasValidSubscription, so the two can disagree for the same
 * account.
 */
package com.cyvitia.showdomilhao.core.billing;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.KiwiPurchaseNexxera;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.impl.KiwiPurchaseNexxeraImpl;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CancelSubscriptionResultStatus;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateCreditSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateDebitSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCard;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCardHolder;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraExpirationDate;
import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.core.billing.asynctask.CancelSubscriptionAsyncTask;
import com.cyvitia.showdomilhao.core.billing.asynctask.CreateDebitCardSubscriptionAsyncTask;
import com.cyvitia.showdomilhao.core.billing.asynctask.CreateGiftCardSubscriptionAsyncTask;
import com.cyvitia.showdomilhao.core.billing.asynctask.CreateSubscriptionRequestAsyncTask;
import com.cyvitia.showdomilhao.core.billing.asynctask.RetrieveLocalAccountSubscriptionAsyncTask;
import com.cyvitia.showdomilhao.core.billing.callback.CancelSubscriptionCallback;
import com.cyvitia.showdomilhao.core.billing.callback.CreateDebitCardSubscriptionCallback;
import com.cyvitia.showdomilhao.core.billing.callback.CreateGiftCardSubscriptionCallback;
import com.cyvitia.showdomilhao.core.billing.callback.CreateSubscriptionRequestCallback;
import com.cyvitia.showdomilhao.core.billing.callback.RetrieveCurrentSubscriptionCallback;
import com.cyvitia.showdomilhao.core.billing.callback.RetrieveLocalAccountSubscriptionCallback;
import com.cyvitia.showdomilhao.core.billing.callback.UserHasActiveSubscriptionCallback;
import com.cyvitia.showdomilhao.core.billing.callback.UserHasValidSubscriptionCallback;

import java.util.Set;
import java.util.concurrent.Future;

public class KiwiBillingHelper {
    // SUBSCRIPTIONS
    private static final String CREDIT_SKU = "com.drabeza.sdm.credit.mensal";
    /**
     * Debit requests use this SKU and credit requests use CREDIT_SKU; the gift card path passes no
     * SKU from here.
     */
    private static final String DEBIT_SKU = "com.drabeza.sdm.debit.monthly";

    // CREDIT
    public static void createSubscription(Context context, NexxeraCard mCreditCard, final CreateSubscriptionRequestCallback callback) {

        // The card object is sent exactly as the caller built it; unlike the debit path, no
        // whitespace is stripped here.
        CreateCreditSubscriptionRequest subscriptionRequest = new CreateCreditSubscriptionRequest(CREDIT_SKU, mCreditCard, null);
        final KiwiSDK kiwiSDK = AppApplication.getInstance().getKiwiSDK();
        final KiwiPurchaseNexxera kiwiPurchaseNexxera = KiwiPurchaseNexxeraImpl.getInstance(context, kiwiSDK);
        final CreateSubscriptionRequestAsyncTask subscriptionRequestAsyncTask = new CreateSubscriptionRequestAsyncTask(callback);
        // createCreditSubscription is invoked on the calling thread and yields a Future; the task
        // only waits on that Future and then delivers the response, or null if waiting fails, to
        // callback.
        subscriptionRequestAsyncTask.execute(kiwiPurchaseNexxera.createCreditSubscription(subscriptionRequest));
    }

    /**
     * Hands the SDK's local subscriptions Future to an AsyncTask; callback receives the set, or
     * null if waiting for it fails.
     */
    public static void retrieveLocalAccountSubscriptions(Context context, final RetrieveLocalAccountSubscriptionCallback callback) {

        final KiwiSDK kiwiSDK = AppApplication.getInstance().getKiwiSDK();
        final RetrieveLocalAccountSubscriptionAsyncTask retrieveLocalAccountSubscriptionAsyncTask = new RetrieveLocalAccountSubscriptionAsyncTask(callback);
        retrieveLocalAccountSubscriptionAsyncTask.execute(kiwiSDK.account().retrieveLocalAccountSubscriptions());
    }

    /**
     * Reports true as soon as one fetched subscription has status ACTIVE, whatever its expiry. An
     * empty set and a fetch error both report false, so callers cannot tell a failure from having
     * no subscription.
     */
    public static void userHasActiveSubscription(final UserHasActiveSubscriptionCallback callback) {

        final KiwiSDK kiwiSDK = AppApplication.getInstance().getKiwiSDK();
        kiwiSDK.account().fetchAccountSubscriptions(new FetchAccountSubscriptionsListener() {
            @Override
            public void onSuccess(Set<Subscription> subscriptions) {
                boolean hasSubscription = false;
                for (Subscription subscription : subscriptions) {
                    if (subscription.getSubscriptionStatus() == SubscriptionStatus.ACTIVE) {
                        hasSubscription = true;
                        break;
                    }
                }
                callback.onResponse(hasSubscription);
            }

            @Override
            public void onError(FetchAccountResponse fetchAccountResponse) {
                callback.onResponse(false);
            }
        });
    }

    /**
     * Goes by expiry rather than status: true exactly when getCurrentSubscription finds an
     * unexpired subscription, false when none is found or the fetch fails.
     */
    public static void userHasValidSubscription(final UserHasValidSubscriptionCallback callback) {
        getCurrentSubscription(new RetrieveCurrentSubscriptionCallback() {
            @Override
            public void onResponse(Subscription subscription) {
                callback.onResponse(subscription != null);
            }
        });

    }

    /**
     * expiresAt is treated as seconds and scaled to milliseconds before comparing with the device
     * clock, so a value of 5 becomes 5000 ms. The comparison is strict, so a subscription expiring
     * at the current millisecond already counts as expired.
     */
    private static boolean isValidSubscription(Subscription subscription) {
        Long subscriptionExpiresAtInMillis = subscription.getExpiresAt() * 1000L;
        Long today = System.currentTimeMillis();
        return subscriptionExpiresAtInMillis > today;
    }

    /**
     * Returns the first ACTIVE subscription in the set's iteration order, or null when the set is
     * empty or none is ACTIVE; if several are ACTIVE, the one chosen depends on that order.
     */
    private static Subscription getActiveSubscription(Set<Subscription> subscriptions) {
        Subscription activeSubscription = null;
        for (Subscription subscription : subscriptions) {
            if (subscription.getSubscriptionStatus() == SubscriptionStatus.ACTIVE) {
                activeSubscription = subscription;
                break;
            }
        }
        return activeSubscription;
    }

    /**
     * Delivers the first subscription whose expiry is still in the future, whatever its status, or
     * null when the fetch fails or every subscription has expired.
     */
    public static void getCurrentSubscription(final RetrieveCurrentSubscriptionCallback callback) {

        final KiwiSDK kiwiSDK = AppApplication.getInstance().getKiwiSDK();
        kiwiSDK.account().fetchAccountSubscriptions(new FetchAccountSubscriptionsListener() {
            @Override
            public void onSuccess(Set<Subscription> subscriptions) {
                Subscription activeSubscription = null;
                for (Subscription subscription : subscriptions) {
                    if (isValidSubscription(subscription)) {
                        activeSubscription = subscription;
                        break;
                    }
                }
                callback.onResponse(activeSubscription);
            }

            @Override
            public void onError(FetchAccountResponse fetchAccountResponse) {
                callback.onResponse(null);
            }
        });
    }

    public static void cancelSubscription(final CancelSubscriptionCallback callback) {

        final KiwiSDK kiwiSDK = AppApplication.getInstance().getKiwiSDK();
        kiwiSDK.account().fetchAccountSubscriptions(new FetchAccountSubscriptionsListener() {
            @Override
            public void onSuccess(Set<Subscription> subscriptions) {

                Subscription activeSubscription = getActiveSubscription(subscriptions);
                // When no subscription is ACTIVE nothing is cancelled and callback is never
                // invoked, so callers must not wait on a reply in that case.
                if (activeSubscription != null) {
                    // The application context is used because this runs inside a listener and the
                    // method takes no Context.
                    final KiwiPurchaseNexxera kiwiPurchaseNexxera = KiwiPurchaseNexxeraImpl.getInstance(AppApplication.getInstance().getApplicationContext(), kiwiSDK);

                    // The inner callback only forwards the task's result, which is null when
                    // waiting on the cancel Future fails.
                    final CancelSubscriptionAsyncTask cancelSubscriptionAsyncTask = new CancelSubscriptionAsyncTask(new CancelSubscriptionCallback() {
                        @Override
                        public void onReponse(CancelSubscriptionResponse cancelSubscriptionResponse) {
                            callback.onReponse(cancelSubscriptionResponse);
                        }
                    });
                    // The provider identifies the subscription to cancel by its external
                    // transaction id together with its SKU.
                    cancelSubscriptionAsyncTask.execute(kiwiPurchaseNexxera.cancelSubscription(activeSubscription.getExternalTransactionId(),
                            activeSubscription.getSku()));

                }
            }

            @Override
            public void onError(FetchAccountResponse fetchAccountResponse) {
                // A fetch failure becomes a response with status UNKNOWN_ERROR, so the caller
                // still gets a reply on this path.
                callback.onReponse(new CancelSubscriptionResponse().withStatus(CancelSubscriptionResultStatus.UNKNOWN_ERROR));
            }
        });
    }

    // GIFTCARD
    public static void createGiftCardSubscription(String giftCard, final CreateGiftCardSubscriptionCallback callback) {

        // The gift card code goes to the provider unchanged; the task delivers the response, or
        // null if waiting fails.
        final KiwiSDK kiwiSDK = AppApplication.getInstance().getKiwiSDK();
        final KiwiPurchaseNexxera kiwiPurchaseNexxera = KiwiPurchaseNexxeraImpl.getInstance(AppApplication.getInstance().getApplicationContext(), kiwiSDK);
        final CreateGiftCardSubscriptionAsyncTask createGiftCardSubscriptionAsyncTask = new CreateGiftCardSubscriptionAsyncTask(callback);
        createGiftCardSubscriptionAsyncTask.execute(kiwiPurchaseNexxera.createGiftCardSubscription(giftCard));
    }

    // DEBIT
    public static void createDebitCardSubscription(String cardNumber, String cardName, String cardExpirationDate, String creditCardSecurity, String callbackURI, final CreateDebitCardSubscriptionCallback callback) {

        // Builds the card from raw form input and wraps it in a debit request that carries
        // callbackURI along with DEBIT_SKU.
        final NexxeraCard nexxeraCard = createNexxeraCard(cardNumber, cardName, cardExpirationDate, creditCardSecurity);
        final CreateDebitSubscriptionRequest debitSubscriptionRequest = new CreateDebitSubscriptionRequest(DEBIT_SKU, nexxeraCard, null, callbackURI);

        final KiwiSDK kiwiSDK = AppApplication.getInstance().getKiwiSDK();
        final KiwiPurchaseNexxera kiwiPurchaseNexxera = KiwiPurchaseNexxeraImpl.getInstance(AppApplication.getInstance().getApplicationContext(), kiwiSDK);
        final CreateDebitCardSubscriptionAsyncTask createDebitCardSubscriptionAsyncTask = new CreateDebitCardSubscriptionAsyncTask(callback);
        createDebitCardSubscriptionAsyncTask.execute(kiwiPurchaseNexxera.createDebitSubscription(debitSubscriptionRequest));
    }

    private static NexxeraCard createNexxeraCard(String cardNumber, String cardName, String cardExpirationDate, String creditCardSecurity) {

        // Removes every run of whitespace, so a number typed as "1234 5678" is sent as "12345678".
        cardNumber = cardNumber.replaceAll("\\s+", "");

        // Only the name comes from input; the other two holder fields are fixed as an empty string
        // and null.
        final NexxeraCardHolder cardHolder = new NexxeraCardHolder(cardName, "", null);
        // The expiry must contain a slash: "05/29" splits into "05" and "29", while input with no
        // slash makes index 1 throw ArrayIndexOutOfBoundsException before any request is sent.
        final NexxeraExpirationDate expirationDate = new NexxeraExpirationDate(cardExpirationDate.split("/")[0], cardExpirationDate.split("/")[1]);
        final NexxeraCard nexxeraCard = new NexxeraCard(cardNumber, creditCardSecurity, expirationDate, cardHolder);
        return nexxeraCard;
    }
}
