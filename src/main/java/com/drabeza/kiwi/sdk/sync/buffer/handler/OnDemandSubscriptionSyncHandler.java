/*
 * Registers the on-demand subscriptions kept among the stored unregistered purchases, then writes
 * back every purchase that is still unregistered. Only purchases whose shouldRegisterSubscription
 * is TRUE go through OnDemandSubscriptionRegistrar; the rest are kept unchanged.
 * PurchaseSyncHandler loads and saves the same repository purchase set and registers the other
 * group. Each handler therefore saves back the items it skips along with its own failures. Nothing
 * runs until the user is installed and connectivity is confirmed.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.billing.OnDemandSubscriptionRegistrar;
import com.drabeza.kiwi.sdk.billing.model.OperationStatus;
import com.drabeza.kiwi.sdk.billing.model.SubscriptionCallback;
import com.drabeza.kiwi.sdk.billing.repository.UnregisteredRepository;
import com.drabeza.kiwi.sdk.context.system.NoConnectivityException;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OnDemandSubscriptionSyncHandler implements SyncHandler {

    private Context context;
    private UserProfileManager userManager;
    private SystemInformation systemInformation;
    private UnregisteredRepository purchaseRepository;

    @Override
    public void init(Context context) {
        this.context = context;
        this.userManager = UserProfileManager.getInstance(context);
        this.systemInformation = new SystemInformation(context);
        this.purchaseRepository = new UnregisteredRepository(context);
    }

    @Override
    public boolean sync(Map<String, String> params) {
        // Set to true only for an empty set or a fully successful run. User not installed, no
        // connectivity and any caught exception all return false.
        boolean success = false;

        KLog.d(this, "KIWI_SDK", "Register OnDemand Subscription starting...");

        try {

            if (!userManager.isUserInstalled()) {
                KLog.d(this, "KIWI_SDK", "User is not installed yet! The registerAsync of onDemand subscription will be performed later!");
            } else {

                // Throws NoConnectivityException when offline, which is caught below before the
                // repository is read or written.
                systemInformation.assertConnectivity();

                Set<UnregisteredPurchase> onDemandSubscriptions = purchaseRepository.loadPurchases();

                if (onDemandSubscriptions == null || onDemandSubscriptions.isEmpty()) {
                    KLog.w(this, "KIWI_SDK", "No onDemand subscription was found to registerAsync! The syncBuffer handle will finish with success.");
                    success = true;
                } else {
                    Set<UnregisteredPurchase> notRegisteredSubscriptions = new HashSet<UnregisteredPurchase>();

                    for (UnregisteredPurchase purchase : onDemandSubscriptions) {
                        // Boolean.TRUE.equals treats a null flag as not set, so such purchases are
                        // kept here rather than registered; PurchaseSyncHandler's test puts null
                        // in its own group.
                        if(Boolean.TRUE.equals(purchase.getShouldRegisterSubscription())) {
                            OnDemandRegistrationCallback callback = new OnDemandRegistrationCallback();
                            new OnDemandSubscriptionRegistrar(context, purchase, callback).run();
                            // The callback is read as soon as run() returns. If no callback method
                            // has fired by then, success is still false and the purchase is kept.
                            if (!callback.isSuccessful()) {
                                //Just add if failed to remove registered items
                                notRegisteredSubscriptions.add(purchase);
                            }
                        } else {
                            notRegisteredSubscriptions.add(purchase);
                        }
                    }

                    // Example: 4 stored, 1 unflagged and 3 flagged of which 1 fails, saves 2
                    // purchases, logs 2 registered and returns false.
                    purchaseRepository.savePurchases(notRegisteredSubscriptions);

                    KLog.d(this, "KIWI_SDK", "{0} onDemand subscriptions were registered successfully!", (onDemandSubscriptions.size() - notRegisteredSubscriptions.size()));

                    if (notRegisteredSubscriptions.isEmpty()) {
                        KLog.d(this, "KIWI_SDK", "All onDemand subscriptions were registered successfully.");
                        success = true;
                    } else {
                        KLog.d(this, "KIWI_SDK", "{0}/{1} onDemand subscriptions were not registered successfully.", notRegisteredSubscriptions.size(), onDemandSubscriptions.size());
                    }
                }
            }
        } catch (NoConnectivityException e) {
            KLog.d(this, "KIWI_SDK", "Device is not connected to the internet! Register onDemand subscription will be done later.");
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error trying register onDemand subscription to remote!", e);
        }

        return success;
    }

    /**
     * Records the outcome of one registration. A fresh instance per purchase keeps one result from
     * carrying into the next.
     */
    class OnDemandRegistrationCallback implements SubscriptionCallback {

        private boolean success;

        private OnDemandRegistrationCallback() {}

        public boolean isSuccessful() {
            return success;
        }

        @Override
        public void onSubscriptionResult(Subscription subscription, OperationStatus status) {
            // Any result callback counts as success, whatever status it carries.
            success = true;
        }

        @Override
        public void onOperationStatus(OperationStatus status) {
            // Any status-only callback counts as failure.
            success = false;
        }

    }
}
