/*
 * Runs subscription, purchase and on-demand subscription registrations on a background executor,
 * and also offers a subscription sync and a local active-subscription check. Each registration
 * builds an unregistered record from the command, swaps it into the persisted set, saves it,
 * notifies the sync buffer of the matching type, then runs a registrar. The registrar's callback
 * removes the record and saves the set again when a result arrives. When the registrar reports
 * only an operation status, or an exception is thrown, the record stays stored. Every listener
 * call is wrapped so that an exception from app code is logged instead of escaping the task.
 */
package com.drabeza.kiwi.sdk.billing;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus;
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.billing.model.OperationStatus;
import com.drabeza.kiwi.sdk.billing.model.PurchaseRegistrationCallback;
import com.drabeza.kiwi.sdk.billing.model.RegisterPurchaseResponse;
import com.drabeza.kiwi.sdk.billing.model.RestoreCallback;
import com.drabeza.kiwi.sdk.billing.model.SubscriptionCallback;
import com.drabeza.kiwi.sdk.billing.model.SubscriptionOperationType;
import com.drabeza.kiwi.sdk.billing.repository.UnregisteredRepository;
import com.drabeza.kiwi.sdk.context.system.NoConnectivityException;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferType;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Orchestrates the subscription and purchase registration operations. Unregistered subscriptions and purchases
 * are persisted until they are successfully registered.
 */
public class BillingManager {

    /**
     * Always the application context taken in getInstance, so the long-lived singleton does not
     * hold on to an activity.
     */
    private final Context context;
    /**
     * Despite its name this is the UserProfileManager singleton; only hasActiveSubscription reads
     * it.
     */
    private final UserProfileManager userRepository;
    /**
     * Created on the first getInstance call and kept for as long as the class stays loaded.
     */
    private static BillingManager instance;
    /**
     * Stores the pending subscription and purchase sets; every registration loads the whole set,
     * edits it and saves it back.
     */
    private final UnregisteredRepository billingRepository;
    /**
     * Only syncSubscription uses it, to require connectivity before syncing.
     */
    private final SystemInformation systemInformation;

    /**
     * Synchronized so that two first calls cannot build two instances. The context passed on later
     * calls is ignored, and a null context on the first call fails at getApplicationContext.
     */
    public static synchronized BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance; it creates its own repository and
     * connectivity helper but reuses the shared UserProfileManager.
     */
    private BillingManager(Context context) {
        this.context = context;
        this.billingRepository = new UnregisteredRepository(context);
        this.userRepository = UserProfileManager.getInstance(context);
        this.systemInformation = new SystemInformation(context);
    }

    /**
     * Register a subscription on the server.
     * @param command command containing the subscription details, such as sku, receiptData and etc.
     * @param listener listener called when the operation was finished
     * @param operationType operation type; RESTORE marks the subscription to be restored
     * @return future the Future instance holding a Void result
     */
    public Future<Void> registerSubscription(final RegisterSubscriptionCommand command, final RegisterSubscriptionListener listener, final SubscriptionOperationType operationType) {
        // The caller returns at once with a Future that completes with null; outcomes, including
        // caught exceptions, reach the caller only through the listener.
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    // The request time is stamped now, so sending the same transaction again
                    // stores a newer time. Only the RESTORE operation type sets the restore flag:
                    // for example, RESTORE stores true, while any other type, null included,
                    // stores false.
                    final UnregisteredSubscription subscription = new UnregisteredSubscription()
                            .withReceiptData(command.getReceiptData())
                            .withExternalTransactionId(command.getTransactionId())
                            .withSku(command.getSku())
                            .withOriginalRequestTime(System.currentTimeMillis())
                            .withSubscriptionPlatform(command.getSubscriptionPlatform())
                            .withSubscriptionType(command.getSubscriptionType())
                            .withShouldBeRestored(operationType == SubscriptionOperationType.RESTORE);

                    // Removing an equal entry before adding replaces it with this new record.
                    // Set.add keeps the existing element when an equal one is present, so a plain
                    // add would keep the older time and flags.
                    final Set<UnregisteredSubscription> set = billingRepository.loadSubscriptions();
                    if (set.contains(subscription)) {
                        set.remove(subscription);
                    }
                    set.add(subscription);
                    // Saved before any network work, so the record survives if registration fails
                    // or the process dies mid-attempt.
                    billingRepository.saveSubscriptions(set);

                    // Done before the attempt and whatever its outcome, so the sync buffer gets a
                    // REGISTER_SUBSCRIPTION entry even when the attempt below succeeds.
                    SyncBufferManager.getInstance(context).registerAsync(SyncBufferType.REGISTER_SUBSCRIPTION, false);

                    // The callback captures the same set instance loaded above, so its removal
                    // edits and saves that snapshot.
                    final SubscriptionRegistrar subscriptionRegistrar = new SubscriptionRegistrar(context, subscription, new SubscriptionCallback() {

                        @Override
                        public void onSubscriptionResult(Subscription registeredSubscription, OperationStatus status) {
                            KLog.d(this, "KIWI_SDK", "Subscription was successfully registered! Status={0}, Subscription={1}", status, registeredSubscription);

                            // Removal runs for every result status, invalid ones included, so only
                            // the onOperationStatus path leaves the record stored.
                            set.remove(subscription);
                            billingRepository.saveSubscriptions(set);

                            try {
                                // A null status makes this switch throw NullPointerException,
                                // which the catch below logs, so the listener hears nothing
                                // although the record is already removed. Any status other than
                                // the three named falls back to onProcessingSubscription.
                                switch (status) {
                                    case REGISTERED:
                                        listener.onRegisteredSubscription(registeredSubscription);
                                        break;
                                    case RESTORED:
                                        listener.onRestoredSubscription(registeredSubscription);
                                        break;
                                    case INVALID_SUBSCRIPTION:
                                        listener.onInvalidSubscription(registeredSubscription);
                                        break;
                                    default:
                                        KLog.d(this, "KIWI_SDK", "Inconsistent state on registerSubscription! OperationStatus is UNKNOWN but success state was handled!");
                                        listener.onProcessingSubscription();
                                        break;
                                }
                            } catch (Exception e) {
                                KLog.e(this, "KIWI_SDK", "Error executing listener on registerSubscription. message={0}", e.getMessage(), e);
                            }
                        }

                        @Override
                        public void onOperationStatus(OperationStatus status) {
                            KLog.d(this, "KIWI_SDK", "Subscription was NOT successfully registered! Status={0}", status);

                            try {
                                listener.onProcessingSubscription();
                            } catch (Exception e) {
                                KLog.e(this, "KIWI_SDK", "Error executing listener on registerSubscription. message={0}", e.getMessage(), e);
                            }
                        }
                    });
                    // run is called directly on the executor thread rather than handed to a new
                    // Thread.
                    subscriptionRegistrar.run();
                } catch (Exception exc) {
                    // Logs only the message, while the listener-error logs below also pass the
                    // exception itself.
                    KLog.e(this, "KIWI_SDK", "Error occurred trying register the subscription! Error:{0}", exc.getMessage());
                    try {
                        listener.onError();
                    } catch (Exception e) {
                        KLog.e(this, "KIWI_SDK", "Error executing listener on registerSubscription. message={0}", e.getMessage(), e);
                    }
                }

                // Returning null completes the Future normally, even after a failure has been
                // reported to the listener.
                return null;
            }
        });
    }

    /**
     * Returns the unregistered subscriptions for this device.
     *
     * @return the unregistered subscriptions for this device.
     */
    public Set<UnregisteredSubscription> getUnregisteredSubscriptions() {
        // Reads storage on the caller's thread, unlike the register methods, and returns the
        // repository's set as loaded.
        final Set<UnregisteredSubscription> all = billingRepository.loadSubscriptions();
        return all;
    }

    /**
     * Sync a subscription.
     * @param listener listener to be called when the result is ready along with the synced subscription.
     * @return future the Future representing the operation.
     */
    public Future<Void> syncSubscription(final Subscription subscription, final SyncSubscriptionListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                try {
                    // Checked before connectivity, so a null subscription or id gives onError even
                    // when the device is offline.
                    if (subscription == null || subscription.getId() == null) {
                        KLog.w(this, "KIWI_SDK", "Could not sync subscription. " + (subscription == null ? "Subscription can not be null." : "SubscriptionId can not be null"));
                        // The listener is optional here, and each call on it is null-checked.
                        if (listener != null) {
                            try {
                                listener.onError();
                            } catch (Exception e) {
                                KLog.e(this, "KIWI_SDK", "Error executing listener on syncSubscription. message={0}", e.getMessage(), e);
                            }
                        }
                    } else {
                        // If this throws NoConnectivityException, the syncer never runs and the
                        // catch below reports onNetworkUnavailable.
                        systemInformation.assertConnectivity();

                        // Unlike registration, nothing is persisted for a sync;
                        // onSubscriptionRestored maps to onSuccess and onRestoreComplete maps to
                        // onError.
                        final SubscriptionSyncer subscriptionSyncer = new SubscriptionSyncer(context, subscription, new RestoreCallback() {

                            @Override
                            public void onSubscriptionRestored(Subscription subscription) {
                                // The callback's subscription parameter shadows the method's, so
                                // the listener gets the synced result rather than the input.
                                KLog.d(this, "KIWI_SDK", "Subscription was successfully synchronized! Subscription={0}", subscription);

                                if (listener != null) {
                                    try {
                                        listener.onSuccess(subscription);
                                    } catch (Exception e) {
                                        KLog.e(this, "KIWI_SDK", "Error executing listener on syncSubscription. message={0}", e.getMessage(), e);
                                    }
                                }
                            }

                            @Override
                            public void onRestoreComplete() {
                                KLog.d(this, "KIWI_SDK", "Subscription was NOT successfully synchronized!");

                                if (listener != null) {
                                    try {
                                        listener.onError();
                                    } catch (Exception e) {
                                        KLog.e(this, "KIWI_SDK", "Error executing listener on syncSubscription. message={0}", e.getMessage(), e);
                                    }
                                }
                            }
                        });
                        subscriptionSyncer.run();
                    }
                } catch (NoConnectivityException e) {
                    KLog.d(this, "KIWI_SDK", "Device is not connected to the internet! Sync subscription will NOT be performed.");
                    if (listener != null) {
                        try {
                            listener.onNetworkUnavailable();
                        } catch (Exception ex) {
                            KLog.e(this, "KIWI_SDK", "Error executing listener on syncSubscription. message={0}", ex.getMessage(), ex);
                        }
                    }
                }

                // Reached after the sync attempt or after a connectivity failure; other exceptions
                // skip it.
                return null;
            }
        });
    }

    /**
     * Returns true if it has a active subscription.
     * @return boolean if it has a active subscription.
     */
    public boolean hasActiveSubscription() {
        // Reads the subscriptions cached in the user profile on the caller's thread, without a
        // server call; a null or empty set gives false.
        boolean status = false;
        Set<Subscription> subscriptions = userRepository.getSubscriptions();
        if (subscriptions != null) {
            for (Subscription subs : subscriptions) {
                // TRIAL counts as active. The loop stops at the first ACTIVE or TRIAL entry, so a
                // set with a single TRIAL subscription among other statuses yields true.
                if (subs.getSubscriptionStatus() == SubscriptionStatus.ACTIVE || subs.getSubscriptionStatus() == SubscriptionStatus.TRIAL) {
                    status = true;
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Executes a purchase registration using the receipt information.
     *
     * @param command command containing the purchase details (sku, receiptData, purchaseData, dataSignature..)
     * @param listener a listener that will receive the notification of how is the purchase status
     */
    public Future<Void> registerPurchase(final RegisterPurchaseCommand command, final RegisterPurchaseListener listener, final SubscriptionOperationType ignore) {
        // Same persist-then-register flow as registerSubscription, but over the purchase set and
        // with a PurchaseRegistrar.
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    // No shouldRegisterSubscription flag is set, which is how a plain purchase
                    // differs from the on-demand records kept in the same purchase set.
                    final UnregisteredPurchase purchase = new UnregisteredPurchase()
                            .withReceiptData(command.getReceiptData())
                            .withExternalTransactionId(command.getTransactionId())
                            .withSku(command.getSku())
                            .withOriginalRequestTime(System.currentTimeMillis())
                            .withMonetizationPlatform(command.getMonetizationPlatform());

                    // Same remove-then-add replacement as for subscriptions, so the newest request
                    // time and data win.
                    final Set<UnregisteredPurchase> set = billingRepository.loadPurchases();

                    // Braceless if: only the remove belongs to it, and the add below always runs.
                    if (set.contains(purchase))
                        set.remove(purchase);

                    set.add(purchase);

                    billingRepository.savePurchases(set);

                    // Notifies the sync buffer with the purchase type before the attempt, whatever
                    // its outcome.
                    SyncBufferManager.getInstance(context).registerAsync(SyncBufferType.REGISTER_PURCHASE, false);

                    final PurchaseRegistrar purchaseRegistrar = new PurchaseRegistrar(context, purchase, new PurchaseRegistrationCallback() {

                        @Override
                        public void onPurchaseRegistered(RegisterPurchaseResponse responseTO) {
                            // A null status would make the switch below throw; the catch logs
                            // that, and the listener is not called even though the record is
                            // removed.
                            RegisterPurchaseResponse.PurchaseStatus status = responseTO.getStatus();
                            String message = responseTO.getMessage();
                            String externalTransactionId = responseTO.getExternalTransactionId();
                            KLog.d(this, "KIWI_SDK", "Purchase was successfully registered! Status={0}, Purchase={1}", responseTO.getStatus(), externalTransactionId);

                            // Removed for every status, including the error statuses that report
                            // onProcessingPurchase below.
                            set.remove(purchase);
                            billingRepository.savePurchases(set);

                            try {
                                // INTERNAL_ERROR and VERIFICATION_ERROR report processing,
                                // INVALID_PURCHASE passes the server message to onError, and any
                                // other status sends a fixed onError text.
                                switch (status) {
                                    case SUCCESS:
                                        listener.onRegisteredPurchase(externalTransactionId);
                                        break;
                                    case INTERNAL_ERROR:
                                    case VERIFICATION_ERROR:
                                        KLog.d(this, "KIWI_SDK", "Platform error on registerPurchase. Status:{0}, Message: {1}", status, message);
                                        listener.onProcessingPurchase();
                                        break;
                                    case INVALID_PURCHASE:
                                        KLog.d(this, "KIWI_SDK", "Error on registerPurchase. Status:{0}, Message: {1}", status, message);
                                        listener.onError(responseTO.getMessage());
                                        break;
                                    default:
                                        KLog.d(this, "KIWI_SDK", "Inconsistent state on registerPurchase! OperationStatus is UNKNOWN but success state was handled!");
                                        listener.onError("Inconsistent state on registerPurchase! OperationStatus is UNKNOWN but success state was handled!");
                                        break;
                                }
                            } catch (Exception e) {
                                KLog.e(this, "KIWI_SDK", "Error executing listener on registerPurchase. message={0}", e.getMessage(), e);
                            }
                        }

                        @Override
                        public void onPurchaseRegistrationFailed(RegisterPurchaseResponse responseTO) {
                            KLog.d(this, "KIWI_SDK", "Purchase was NOT successfully registered! Status={0} Message={1}", responseTO.getStatus(), responseTO.getMessage());

                            try {
                                listener.onProcessingPurchase();
                            } catch (Exception e) {
                                KLog.e(this, "KIWI_SDK", "Error executing listener on registerPurchase. message={0}", e.getMessage(), e);
                            }
                        }
                    });
                    // Invoked directly on the executor thread, like the subscription registrar.
                    purchaseRegistrar.run();
                } catch (Exception exc) {
                    // The listener gets a fixed message rather than the exception text, which goes
                    // only to the log.
                    KLog.e(this, "KIWI_SDK", "Error occurred trying register the purchase! Error: {0}", exc.getMessage());
                    try {
                        listener.onError("Error occurred trying register the purchase.");
                    } catch (Exception e) {
                        KLog.e(this, "KIWI_SDK", "Error executing listener on registerPurchase. message={0}", e.getMessage(), e);
                    }
                }

                return null;
            }
        });
    }

    /**
     * Register an On Demand Subscription on the server.
     * @param command command containing the purchase details, such as sku, receiptData and etc.
     * @param listener listener called when the operation was finished
     * @return the Future representing the operation.
     */
    public Future<Void> registerOnDemandSubscription(final RegisterPurchaseCommand command, final RegisterSubscriptionListener listener) {
        // Stores the record in the purchase set with shouldRegisterSubscription set, but reports
        // through a subscription listener and a SubscriptionCallback.
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    final UnregisteredPurchase purchase = new UnregisteredPurchase()
                            .withReceiptData(command.getReceiptData())
                            .withExternalTransactionId(command.getTransactionId())
                            .withSku(command.getSku())
                            .withOriginalRequestTime(System.currentTimeMillis())
                            .withMonetizationPlatform(command.getMonetizationPlatform())
                            .withShouldRegisterSubscription(true);

                    final Set<UnregisteredPurchase> set = billingRepository.loadPurchases();

                    if (set.contains(purchase)) {
                        set.remove(purchase);
                    }

                    set.add(purchase);

                    billingRepository.savePurchases(set);
                    // Uses its own buffer type, separate from REGISTER_PURCHASE, although the
                    // record sits in the purchase set.
                    SyncBufferManager.getInstance(context).registerAsync(SyncBufferType.REGISTER_ON_DEMAND_SUBSCRIPTION, false);

                    final OnDemandSubscriptionRegistrar onDemandSubscriptionRegistrar = new OnDemandSubscriptionRegistrar(context, purchase,
                            new SubscriptionCallback() {
                                @Override
                                public void onSubscriptionResult(Subscription subscription, OperationStatus status) {
                                    KLog.d(this, "KIWI_SDK", "OnDemand Subscription was successfully registered! Status={0}, Subscription={1}", status, subscription);

                                    // Removed for every result status, as in registerSubscription.
                                    set.remove(purchase);
                                    billingRepository.savePurchases(set);

                                    try {
                                        // Unlike registerSubscription, INVALID_PURCHASE is also
                                        // treated as an invalid subscription here.
                                        switch (status) {
                                            case REGISTERED:
                                                listener.onRegisteredSubscription(subscription);
                                                break;
                                            case RESTORED:
                                                listener.onRestoredSubscription(subscription);
                                                break;
                                            case INVALID_SUBSCRIPTION:
                                            case INVALID_PURCHASE:
                                                listener.onInvalidSubscription(subscription);
                                                break;
                                            default:
                                                KLog.d(this, "KIWI_SDK", "Inconsistent state on registerSubscription! OperationStatus is UNKNOWN but success state was handled!");
                                                // Also reached for statuses not named above, after
                                                // the record has been removed.
                                                listener.onProcessingSubscription();
                                                break;
                                        }
                                    } catch (Exception e) {
                                        KLog.e(this, "KIWI_SDK", "Error executing listener on registerSubscription. message={0}", e.getMessage(), e);
                                    }
                                }

                                @Override
                                public void onOperationStatus(OperationStatus status) {
                                    KLog.d(this, "KIWI_SDK", "OnDemand Subscription was NOT successfully registered! Status={0}", status);

                                    try {
                                        listener.onProcessingSubscription();
                                    } catch (Exception e) {
                                        KLog.e(this, "KIWI_SDK", "Error executing listener on registerSubscription. message={0}", e.getMessage(), e);
                                    }
                                }
                            });
                    // run executes on the executor thread, as in the other register methods.
                    onDemandSubscriptionRegistrar.run();
                } catch (Exception exc) {
                    KLog.e(this, "KIWI_SDK", "Error occurred trying register the onDemandSubscription! Error: {0}", exc.getMessage());
                    try {
                        listener.onError();
                    } catch (Exception e) {
                        KLog.e(this, "KIWI_SDK", "Error executing listener on onDemandSubscription. message={0}", e.getMessage(), e);
                    }
                }

                return null;
            }
        });
    }
}
