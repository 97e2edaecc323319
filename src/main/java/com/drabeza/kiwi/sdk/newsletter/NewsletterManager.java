package com.drabeza.kiwi.sdk.newsletter;

import android.content.Context;

import com.drabeza.kiwi.sdk.billing.BillingManager;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.newsletter.repository.NewsletterRepository;
import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferType;
import com.drabeza.kiwi.sdk.user.UserProfileManager;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Keeps subscribed emails locally and queues them for sync with the server. getInstance shares one
 * instance per process.
 */
public class NewsletterManager {

    /**
     * Single instance of {@link NewsletterManager}
     */
    private static NewsletterManager instance;

    /**
     * Parent context.
     */
    private final Context context;

    /**
     * Responsible for storing and retrieving info from disk
     */
    private final NewsletterRepository repository;

    /**
     * Provides information about the device the app is running
     */
    private final DeviceInformation deviceInfo;

    /**
     * Manages billing features
     */
    private final BillingManager billingManager;

    /**
     * Manages the user
     */
    private final UserProfileManager userManager;

    /**
     * Public constructor.
     *
     * @param context the parent context
     */
    public NewsletterManager(Context context) {
        this.context = context;
        this.repository = new NewsletterRepository(context);
        this.deviceInfo = DeviceInformation.getInstance(context);
        this.billingManager = BillingManager.getInstance(context);
        this.userManager = UserProfileManager.getInstance(context);
    }

    /**
     * @return The unique {@link NewsletterManager} for this context
     */
    public static NewsletterManager getInstance(Context context) {
        // Built from the application context so the shared instance never holds an Activity. Later
        // calls return the first instance whatever context they pass.
        if (instance == null) {
            instance = new NewsletterManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns at once, and the work runs on AsyncExecutor. The email is stored before the sync is
     * registered, so the email is already on disk when the NEWSLETTER_SUBSCRIBE entry is queued.
     */
    public void subscribe(final String email) {

        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {

                KLog.d(this, "KIWI_SDK", "Storing email {0}...", email);

                //save email on local repository
                repository.addEmail(email);

                //register to sync
                SyncBufferManager.getInstance(context).registerAsync(
                        SyncBufferType.NEWSLETTER_SUBSCRIBE, true
                );

                KLog.d(this, "KIWI_SDK", "Newsletter subscribe action registered on SyncBuffer. email={0}", email);
            }
        });
    }

}
