/*
 * Connects the Play Billing library to the Kiwi SDK so that subscriptions bought on Google Play
 * are registered with Kiwi. The app calls startConnection and launchSubscriptionFlow, and the
 * billing library then reports purchases to AutoRestoringPurchasesUpdatedListener. That listener
 * drops purchases whose order id already matches a local Google subscription, fetches SKU details
 * for the rest asynchronously, builds one restore command per purchase and SKU match, and submits
 * each through the SDK. RestoreMapperListener turns each SDK restore outcome into a call on the
 * app's PlayRestoreSubscriptionListener, and failures of the billing steps reach that same
 * listener with a null restore status.
 */
package com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.impl;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform;
import com.drabeza.kiwi.sdk.api.model.SubscriptionType;
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.KiwiPurchaseGooglePlayBillingClient;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GoogleReceiptData;
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types.GoogleBillingResponse;
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.api.types.SubscriptionRestoreResponse;
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.listeners.GoogleBillingClientStateListener;
import com.drabeza.kiwi.sdk.provider.purchase.googleplay.listeners.PlayRestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KiwiPurchaseGooglePlayBillingClientImpl implements KiwiPurchaseGooglePlayBillingClient {

    private final KiwiSDK kiwiSdk;
    private final BillingClient billingClient;
    /**
     * Package-visible and final. The inner listeners read it directly to report billing failures,
     * bypassing RestoreMapperListener.
     */
    final PlayRestoreSubscriptionListener restoreListener;
    private RestoreMapperListener restoreMapperListener;

    KiwiPurchaseGooglePlayBillingClientImpl(Context context, KiwiSDK kiwiSdk, PlayRestoreSubscriptionListener restoreListener) {
        KLog.i(KiwiPurchaseGooglePlayBillingClientImpl.class, "KIWI_SDK_PP_GPL", "KiwiPurchaseGooglePlayBillingClient initializing. Version: {0}", "0.5.1-SNAPSHOT");
        this.kiwiSdk = kiwiSdk;
        // The purchases listener is attached while the billing client is built. It is created
        // before restoreListener is assigned, but it reads that field only later, when purchases
        // arrive.
        this.billingClient = createBillingClient(context, new AutoRestoringPurchasesUpdatedListener(this));
        this.restoreListener = restoreListener;
        this.restoreMapperListener = new RestoreMapperListener(restoreListener);
    }

    /**
     * Both parts end up as Maps: the purchase's raw JSON is parsed directly, while SkuDetails is
     * first written to JSON and then parsed back, so the receipt holds plain JSON structures.
     */
    private GoogleReceiptData buildReceiptData(Purchase newPurchase, SkuDetails skuDetails) {
        return new GoogleReceiptData()
                                        .withPurchase(JsonUtils.readValue(newPurchase.getOriginalJson(), Map.class))
                                        .withSkuDetails(JsonUtils.readValue(skuDetails != null ? JsonUtils.writeValueAsString(skuDetails) : null, Map.class));
    }

    /**
     * The order id becomes the transaction id, the same value filterUnregistered compares against
     * local subscriptions' external transaction ids. The receipt is the whole GoogleReceiptData
     * serialized as one string.
     */
    private RestoreSubscriptionCommand buildRestoreCommand(Purchase newPurchase, SkuDetails skuDetails) {
        String receiptData = JsonUtils.writeValueAsString(buildReceiptData(newPurchase, skuDetails));
        return new RestoreSubscriptionCommand()
                .withReceiptData(receiptData)
                .withSku(skuDetails.getSku())
                .withSubscriptionType(SubscriptionType.AUTO_RENEWABLE)
                .withSubscriptionPlatform(SubscriptionPlatform.GOOGLE)
                .withTransactionId(newPurchase.getOrderId());
    }

    private BillingClient createBillingClient(Context context, PurchasesUpdatedListener listener) {
        BillingClient.Builder newBuilder = BillingClient.newBuilder(context);
        newBuilder.setListener(listener);
        return newBuilder.build();
    }

    /**
     * Keeps, in their original order, the purchases whose order id is not among the known ids. For
     * known ids {A} and purchases with order ids A and B, only B is returned; an empty input gives
     * an empty list.
     */
    private List<Purchase> filterUnregistered(Set<String> knownIds, List<Purchase> receivedPurchases) {
        List<Purchase> unregisteredPurchases = new ArrayList<Purchase>();

        for (Purchase purchase : receivedPurchases) {
            if (!knownIds.contains(purchase.getOrderId())) {
                unregisteredPurchases.add(purchase);
            }
        }
        return unregisteredPurchases;
    }

    /**
     * Translates the billing library's integer response codes into the SDK's enum. Any code
     * outside -2 through 8, for example 9, becomes UNKNOWN rather than failing.
     */
    static GoogleBillingResponse toBillingResponse(int responseCode) {
        switch (responseCode) {
            case -2:
                return GoogleBillingResponse.FEATURE_NOT_SUPPORTED;
            case -1:
                return GoogleBillingResponse.SERVICE_DISCONNECTED;
            case 0:
                return GoogleBillingResponse.OK;
            case 1:
                return GoogleBillingResponse.USER_CANCELED;
            case 2:
                return GoogleBillingResponse.SERVICE_UNAVAILABLE;
            case 3:
                return GoogleBillingResponse.BILLING_UNAVAILABLE;
            case 4:
                return GoogleBillingResponse.ITEM_UNAVAILABLE;
            case 5:
                return GoogleBillingResponse.DEVELOPER_ERROR;
            case 6:
                return GoogleBillingResponse.ERROR;
            case 7:
                return GoogleBillingResponse.ITEM_ALREADY_OWNED;
            case 8:
                return GoogleBillingResponse.ITEM_NOT_OWNED;
            default:
                return GoogleBillingResponse.UNKNOWN;
        }
    }

    /**
     * Reads every subscription the SDK holds locally and keeps only the Google ones, so
     * transaction ids from other platforms cannot hide a Play purchase.
     */
    private Set<Subscription> getLocalGoogleSubscriptions() {
        Set<Subscription> localSubscriptions = kiwiSdk.subscription().getLocalSubscriptions();
        Set<Subscription> googleSubscriptions = new HashSet<Subscription>();
        for (Subscription subscription : localSubscriptions) {
            if (SubscriptionPlatform.GOOGLE == subscription.getSubscriptionPlatform()) {
                googleSubscriptions.add(subscription);
            }
        }
        return googleSubscriptions;
    }

    /**
     * Pairs each purchase with every SkuDetails whose sku equals the purchase's sku, giving one
     * command per pair. A purchase with no matching details produces no command and is dropped
     * without any callback.
     */
    private List<RestoreSubscriptionCommand> matchSkuDetails(List<Purchase> newPurchases, Collection<SkuDetails> skuDetailsResponse) {
        List<RestoreSubscriptionCommand> restoreCommands = new ArrayList<RestoreSubscriptionCommand>();
        for (Purchase newPurchase : newPurchases) {
            for (SkuDetails skuDetails : skuDetailsResponse) {
                if (skuDetails.getSku().equals(newPurchase.getSku())) {
                    RestoreSubscriptionCommand command = buildRestoreCommand(newPurchase, skuDetails);
                    restoreCommands.add(command);
                }
            }
        }
        return restoreCommands;
    }

    private Set<String> extractTransactionIds(Set<Subscription> googleSubscriptions) {
        // Sized to the subscription count, since each subscription contributes one id; duplicate
        // ids collapse.
        Set<String> knownIds = new HashSet<String>(googleSubscriptions.size());
        for (Subscription subscription : googleSubscriptions) {
            knownIds.add(subscription.getExternalTransactionId());
        }
        return knownIds;
    }

    /**
     * Asks the billing library for subscription details of the given purchases' skus. The result
     * arrives on the callback, which either reports the failure to the app listener or turns
     * matches into restore commands.
     */
    private void querySkuDetails(final List<Purchase> newPurchases) {
        List<String> skus = new ArrayList<String>(newPurchases.size());

        for (Purchase purchase : newPurchases) {
            skus.add(purchase.getSku());
        }

        SkuDetailsParams.Builder newSkuDetailsBuilder = SkuDetailsParams.newBuilder();
        // The type string limits the lookup to subscription products, the same type used when
        // launching the purchase flow.
        newSkuDetailsBuilder.setType("subs");
        newSkuDetailsBuilder.setSkusList(skus);

        SkuDetailsParams skuDetailsParams = newSkuDetailsBuilder.build();
        KLog.i(KiwiPurchaseGooglePlayBillingClientImpl.class, "KIWI_SDK_PP_GPL", "Querying SKU details for Google Play Subscriptions. SKUs: {0}", skus);

        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(final int responseCode, List<SkuDetails> skuList) {
                // A non-zero code or a null list means the lookup failed. The app gets the
                // translated code with a null status and subscription, and nothing is restored.
                if (responseCode != 0 || skuList == null) {
                    KLog.e(this, "KIWI_SDK_PP_GPL", "(querySkuDetailsAndRegisterAsync) querySkuDetails async returned status code {0} and details list {1}", responseCode, skuList);
                    runSafely("onRestoreResponse with UPDATED PURCHASES FAILED", new Runnable() {
                        @Override
                        public void run() {
                            restoreListener.onRestoreResponse(toBillingResponse(responseCode), null, null);
                        }
                    });
                    return;
                }

                // A successful but empty list produces neither restores nor any callback to the
                // app.
                if (!skuList.isEmpty()) {
                    final List<RestoreSubscriptionCommand> restoryCommands = matchSkuDetails(newPurchases, skuList);
                    restoreSubscriptions(restoryCommands);
                }
            }
        });
    }

    /**
     * Each command is submitted separately, and all of them share the one RestoreMapperListener,
     * so outcomes for several purchases reach the app listener through the same path.
     */
    private void restoreSubscriptions(List<RestoreSubscriptionCommand> restoryCommands) {
        for (RestoreSubscriptionCommand restoreCommand : restoryCommands) {
            KLog.i(this, "KIWI_SDK_PP_GPL", "Restoring unregistered subscription with request {0}", restoreCommand);
            kiwiSdk.subscription().restore(restoreCommand, restoreMapperListener);
        }
    }

    /**
     * Starts automatic restoring by comparing the purchases against locally known Google
     * transaction ids. SKU details are queried only when at least one purchase is new; if all are
     * known, nothing happens and the app is not called.
     */
    private void restoreUnregisteredPurchases(final List<Purchase> newPurchases) {
        KLog.i(KiwiPurchaseGooglePlayBillingClientImpl.class, "KIWI_SDK_PP_GPL", "Restoring Unregistered Google Play Subscriptions");
        final Set<Subscription> googleSubscriptions = getLocalGoogleSubscriptions();

        Set<String> knownIds = extractTransactionIds(googleSubscriptions);

        // purchases whose order id is not yet known locally
        List<Purchase> unpairedPurchases = filterUnregistered(knownIds, newPurchases);

        if (!unpairedPurchases.isEmpty()) {
            querySkuDetails(unpairedPurchases);
        }
    }

    /**
     * Wraps calls into app code so that an exception thrown by the app's listener is logged with
     * the tag and its stack trace printed, instead of escaping into the billing library or SDK
     * callback that triggered it.
     */
    private void runSafely(String tag, Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK_PP_GPL", "An exception happened while calling {0}", tag);
            e.printStackTrace();

        }
    }

    /**
     * The connection outcome reaches the app as GoogleBillingResponse values through
     * BillingClientStateListenerProxy.
     */
    @Override
    public void startConnection(GoogleBillingClientStateListener listener) {
        KLog.i(KiwiPurchaseGooglePlayBillingClientImpl.class, "KIWI_SDK_PP_GPL", "Starting Google Play Billing Client Connection");
        billingClient.startConnection(this.new BillingClientStateListenerProxy(listener));
    }

    /**
     * Starts the billing library's purchase flow for a subscription sku from the given activity
     * and returns only the translated launch code. The purchase result itself comes later through
     * onPurchasesUpdated, which triggers restoring.
     */
    @Override
    public GoogleBillingResponse launchSubscriptionFlow(Activity activity, String sku) {
        KLog.i(KiwiPurchaseGooglePlayBillingClientImpl.class, "KIWI_SDK_PP_GPL", "Launching Google Play Subscription Flow");
        BillingFlowParams.Builder newParamsBuilder = BillingFlowParams.newBuilder();
        newParamsBuilder.setType("subs");
        newParamsBuilder.setSku(sku);
        BillingFlowParams purchaseParams = newParamsBuilder.build();
        int responseCode = billingClient.launchBillingFlow(activity, purchaseParams);
        return toBillingResponse(responseCode);
    }

    /**
     * Forwards the billing library's connection callbacks to the app's listener, converting the
     * setup code through toBillingResponse. Disconnection is forwarded unchanged.
     */
    private class BillingClientStateListenerProxy implements BillingClientStateListener {
        private GoogleBillingClientStateListener listener;

        BillingClientStateListenerProxy(GoogleBillingClientStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBillingServiceDisconnected() {
            listener.onBillingServiceDisconnected();
        }

        @Override
        public void onBillingSetupFinished(int billingResponseCode) {
            listener.onBillingSetupFinished(toBillingResponse(billingResponseCode));
        }
    }

    /**
     * Adapts the SDK's restore callbacks to the app listener. Each case passes OK as the billing
     * response, because restores are only submitted after the SKU lookup succeeded. The restore
     * status tells the outcomes apart, and only the invalid, registered and restored cases carry a
     * subscription.
     */
    private class RestoreMapperListener implements RestoreSubscriptionListener {

        private PlayRestoreSubscriptionListener listener;

        RestoreMapperListener(PlayRestoreSubscriptionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onError() {
            KLog.e(this, "KIWI_SDK_PP_GPL", "(onError) An error happened when trying to register subscription on Kiwi");
            runSafely("onRestoreResponse with ERROR", new Runnable() {
                @Override
                public void run() {
                    listener.onRestoreResponse(GoogleBillingResponse.OK, SubscriptionRestoreResponse.ERROR, null);
                }
            });
        }

        @Override
        public void onInvalidSubscription(final Subscription subscription) {
            KLog.d(this, "KIWI_SDK_PP_GPL", "(onInvalidSubscription) The Kiwi server did not register or restore this subscription ({0}) because it is invalid", subscription);
            runSafely("onRestoreResponse with INVALID_KIWI_SUBSCRIPTION", new Runnable() {
                @Override
                public void run() {
                    listener.onRestoreResponse(GoogleBillingResponse.OK, SubscriptionRestoreResponse.INVALID_KIWI_SUBSCRIPTION, subscription);
                }
            });
        }

        @Override
        public void onProcessingSubscription() {
            KLog.d(this, "KIWI_SDK_PP_GPL", "(onProcessingSubscription) Subscription was successfully submitted for restoring, but the server is still processing the request");
            runSafely("onRestoreResponse with PROCESSING", new Runnable() {
                @Override
                public void run() {
                    listener.onRestoreResponse(GoogleBillingResponse.OK, SubscriptionRestoreResponse.PROCESSING, null);
                }
            });
        }

        @Override
        public void onRegisteredSubscription(final Subscription subscription) {
            KLog.d(this, "KIWI_SDK_PP_GPL", "(onRegisteredSubscription) Subscription {0} successfully registered", subscription);
            runSafely("onRestoreResponse with REGISTERED", new Runnable() {
                @Override
                public void run() {
                    listener.onRestoreResponse(GoogleBillingResponse.OK, SubscriptionRestoreResponse.REGISTERED, subscription);
                }
            });
        }

        @Override
        public void onRestoredSubscription(final Subscription subscription) {
            KLog.d(this, "KIWI_SDK_PP_GPL", " (onRestoredSubscription)Subscription {0} successfully restored", subscription);
            runSafely("onRestoreResponse with RESTORED", new Runnable() {
                @Override
                public void run() {
                    listener.onRestoreResponse(GoogleBillingResponse.OK, SubscriptionRestoreResponse.RESTORED, subscription);
                }
            });
        }
    }

    /**
     * Receives every purchase update from the billing client built in the constructor. A non-zero
     * code or a null list is reported to the app listener with a null restore status; otherwise
     * all reported purchases go through the restore path.
     */
    private class AutoRestoringPurchasesUpdatedListener implements PurchasesUpdatedListener {

        private KiwiPurchaseGooglePlayBillingClientImpl outer;

        AutoRestoringPurchasesUpdatedListener(KiwiPurchaseGooglePlayBillingClientImpl outer) {
            this.outer = outer;
        }

        @Override
        public void onPurchasesUpdated(final int responseCode, final List<Purchase> purchases) {
            if (responseCode != 0 || purchases == null) {
                KLog.e(this, "KIWI_SDK_PP_GPL", "(onPurchasesUpdated) OnPurchasesUpdated was called with returned status code {0} and updated purchases list {1}", responseCode, purchases);
                outer.runSafely("onRestoreResponse with UPDATED_PURCHASES_FAILED", new Runnable() {
                    @Override
                    public void run() {
                        restoreListener.onRestoreResponse(toBillingResponse(responseCode), null, null);
                    }
                });
                return;
            }
            outer.restoreUnregisteredPurchases(purchases);
        }
    }

}
