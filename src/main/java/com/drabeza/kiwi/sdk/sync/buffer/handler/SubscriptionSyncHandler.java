/*
 * Registers every stored unregistered subscription through SubscriptionRegistrar and writes back
 * the ones that failed. Unlike the purchase handlers, it uses the repository's separate
 * subscription set and applies no flag filter. Nothing is tried until the user is installed and
 * connectivity is confirmed. init must run before sync to set the repository and helpers.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.billing.SubscriptionRegistrar;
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

public class SubscriptionSyncHandler implements SyncHandler {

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
        // Becomes true only for an empty set or when every subscription registered. Not installed,
        // offline and any other exception leave it false.
        boolean success = false;

        KLog.d(this, "KIWI_SDK", "Register Subscription starting...");

        try {

            if (!userManager.isUserInstalled()) {
                KLog.d(this, "KIWI_SDK", "User is not installed yet! The registerAsync of subscription will be performed later!");
            } else {

                // A NoConnectivityException thrown here is caught below, so nothing is loaded or
                // saved while offline.
                systemInformation.assertConnectivity();

                // A null result is treated like an empty one, and both count as success.
                Set<UnregisteredSubscription> subscriptions = purchaseRepository.loadSubscriptions();

                if (subscriptions == null || subscriptions.isEmpty()) {
                    KLog.w(this, "KIWI_SDK", "No subscription was found to registerAsync! The syncBuffer handle will finish with success.");
                    success = true;
                } else {
                    Set<UnregisteredSubscription> notRegisteredSubscriptions = new HashSet<UnregisteredSubscription>();

                    for (UnregisteredSubscription subscription : subscriptions) {
                        // A new callback per subscription keeps one outcome from carrying into the
                        // next.
                        OnSubscriptionRegistrationCallback callback = new OnSubscriptionRegistrationCallback();
                        new SubscriptionRegistrar(context, subscription, callback).run();
                        // The callback is read as soon as run() returns. If neither callback
                        // method has run by then, the subscription counts as failed and is kept.
                        if (!callback.isSuccessful()) {
                            //Just add if failed to remove registered items
                            notRegisteredSubscriptions.add(subscription);
                        }
                    }

                    // Example: 5 loaded with 2 failures saves those 2, logs 3 registered and 2/5
                    // not registered, and returns false.
                    purchaseRepository.saveSubscriptions(notRegisteredSubscriptions);

                    KLog.d(this, "KIWI_SDK", "{0} subscriptions were registered successfully!", (subscriptions.size() - notRegisteredSubscriptions.size()));

                    if (notRegisteredSubscriptions.isEmpty()) {
                        KLog.d(this, "KIWI_SDK", "All subscriptions were registered successfully.");
                        success = true;
                    } else {
                        KLog.d(this, "KIWI_SDK", "{0}/{1} subscriptions were not registered successfully.", notRegisteredSubscriptions.size(), subscriptions.size());
                    }
                }
            }
        } catch (NoConnectivityException e) {
            KLog.d(this, "KIWI_SDK", "Device is not connected to the internet! Register subscription will be done later.");
        } catch (Exception e) {
            // Any other exception, including one from saveSubscriptions, is logged and gives
            // false. An exception during the loop means nothing is saved back.
            KLog.e(this, "KIWI_SDK", "Error trying send private settings to remote!", e);
        }

        return success;
    }

    class OnSubscriptionRegistrationCallback implements SubscriptionCallback {

        private boolean success;

        private OnSubscriptionRegistrationCallback() {}

        public boolean isSuccessful() {
            return success;
        }

        @Override
        public void onSubscriptionResult(Subscription subscription, OperationStatus status) {
            // Any result callback counts as success, regardless of the status argument.
            success = true;
        }

        @Override
        public void onOperationStatus(OperationStatus status) {
            // A status-only callback marks failure.
            success = false;
        }

    }
}
