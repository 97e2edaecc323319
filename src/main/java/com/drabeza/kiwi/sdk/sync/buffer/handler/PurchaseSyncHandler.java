/*
 * Registers stored one-off purchases through PurchaseRegistrar and saves back the ones that remain
 * unregistered. It shares UnregisteredRepository's purchase set with
 * OnDemandSubscriptionSyncHandler. Purchases flagged with shouldRegisterSubscription are left for
 * that handler and saved back unchanged, while purchases with a null or false flag are registered
 * here. Registration waits for an installed user and connectivity, and init must run before sync.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.billing.PurchaseRegistrar;
import com.drabeza.kiwi.sdk.billing.model.RegisterPurchaseResponse;
import com.drabeza.kiwi.sdk.billing.repository.UnregisteredRepository;
import com.drabeza.kiwi.sdk.context.system.NoConnectivityException;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PurchaseSyncHandler implements SyncHandler {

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
        // True only for an empty purchase set, or when every purchase was registered and none was
        // flagged. Any flagged purchase makes this false, and so do the not-installed, offline and
        // exception paths.
        boolean success = false;

        KLog.d(this, "KIWI_SDK", "Register Purchase starting...");

        try {

            if (!userManager.isUserInstalled()) {
                KLog.d(this, "KIWI_SDK", "User is not installed yet! The registerAsync of purchase will be performed later!");
            } else {

                // Throws NoConnectivityException when offline; it is caught below before anything
                // is loaded or saved.
                systemInformation.assertConnectivity();

                Set<UnregisteredPurchase> purchases = purchaseRepository.loadPurchases();

                if (purchases == null || purchases.isEmpty()) {
                    KLog.w(this, "KIWI_SDK", "No purchase was found to registerAsync! The syncBuffer handle will finish with success.");
                    success = true;
                } else {
                    Set<UnregisteredPurchase> notRegisteredPurchases = new HashSet<UnregisteredPurchase>();

                    for (UnregisteredPurchase purchase : purchases) {
                        // The null check keeps auto-unboxing from failing. A null flag counts as
                        // unflagged and is registered here, the mirror of the TRUE test in
                        // OnDemandSubscriptionSyncHandler.
                        if(purchase.getShouldRegisterSubscription() != null && purchase.getShouldRegisterSubscription()) {
                            notRegisteredPurchases.add(purchase);
                        } else {
                            RegisterPurchaseCallback callback = new RegisterPurchaseCallback();
                            new PurchaseRegistrar(context, purchase, callback).run();
                            // isSuccessful is read as soon as run() returns. If no callback has
                            // fired yet, it is false and the purchase is kept.
                            if (!callback.isSuccessful()) {
                                //Just add if failed to remove registered items
                                notRegisteredPurchases.add(purchase);
                            }
                        }
                    }

                    // Example: 3 stored, with 1 flagged and 2 unflagged of which 1 fails, saves 2
                    // purchases, logs 1 registered and returns false.
                    purchaseRepository.savePurchases(notRegisteredPurchases);

                    KLog.d(this, "KIWI_SDK", "{0} purchases were registered successfully!", (purchases.size() - notRegisteredPurchases.size()));

                    if (notRegisteredPurchases.isEmpty()) {
                        KLog.d(this, "KIWI_SDK", "All purchases were registered successfully.");
                        success = true;
                    } else {
                        KLog.d(this, "KIWI_SDK", "{0}/{1} purchases were not registered successfully.", notRegisteredPurchases.size(), purchases.size());
                    }
                }
            }
        } catch (NoConnectivityException e) {
            KLog.d(this, "KIWI_SDK", "Device is not connected to the internet! Register purchase will be done later.");
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error trying send private settings to remote!", e);
        }

        return success;
    }

    /**
     * Holds one registration outcome. A new instance per purchase stops one result from carrying
     * into the next.
     */
    class RegisterPurchaseCallback implements com.drabeza.kiwi.sdk.billing.model.PurchaseRegistrationCallback {

        private boolean success;

        private RegisterPurchaseCallback() {}

        public boolean isSuccessful() {
            return success;
        }

        @Override
        public void onPurchaseRegistered(RegisterPurchaseResponse registerPurchaseResponse) {
            // The response passed in is ignored; only which method fired matters.
            success = true;
        }

        @Override
        public void onPurchaseRegistrationFailed(RegisterPurchaseResponse registerPurchaseResponse) {
            success = false;
        }
    }
}
