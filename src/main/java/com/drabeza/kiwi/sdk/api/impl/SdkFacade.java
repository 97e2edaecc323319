/*
 * Serves as the SDK entry point. The constructor first checks the app configuration and throws if
 * the check fails. Otherwise it builds one instance of each feature facade from the same context
 * and then starts the sync alarm service. The accessor methods return those instances, so every
 * call to a given accessor yields the same object. flush asks the sync service to run both its
 * high- and low-frequency passes.
 */
package com.drabeza.kiwi.sdk.api.impl;

import static com.drabeza.kiwi.sdk.sync.model.SyncFrequency.HIGH_FREQUENCY;
import static com.drabeza.kiwi.sdk.sync.model.SyncFrequency.LOW_FREQUENCY;

import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.api.KiwiAccountManagement;
import com.drabeza.kiwi.sdk.api.KiwiAnalytics;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationEmailPasswordManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement;
import com.drabeza.kiwi.sdk.api.KiwiBillingManagement;
import com.drabeza.kiwi.sdk.api.KiwiConfigManagement;
import com.drabeza.kiwi.sdk.api.KiwiFeedbackManagement;
import com.drabeza.kiwi.sdk.api.KiwiMediaManagement;
import com.drabeza.kiwi.sdk.api.KiwiNewsletterManagement;
import com.drabeza.kiwi.sdk.api.KiwiProfileManagement;
import com.drabeza.kiwi.sdk.api.KiwiPromocodeManagement;
import com.drabeza.kiwi.sdk.api.KiwiPurchaseManagement;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiServices;
import com.drabeza.kiwi.sdk.api.KiwiUserManagement;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.sync.SyncAlarmManagerService;
import com.drabeza.kiwi.sdk.sync.SyncService;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class SdkFacade implements KiwiSDK {

	private final Context context;

	/**
	 * These fields are assigned only in the success branch of the constructor, so any SdkFacade
	 * that exists has all of them set to non-null.
	 */
	private final KiwiAnalyticsImpl analyticsManagement;
	private final KiwiUserManagementImpl userManagement;
	private final BillingManagement subscriptionManagement;
	private final PurchaseManagement purchaseManagement;
	private final FeedbackManagement feedbackManagement;
	private final KiwiServicesImpl servicesManagement;
	private final KiwiPromocodeManagement promocodeManagement;
	private final KiwiNewsletterManagement newsletterManagement;
	private final KiwiConfigManagement configManagement;
	private final KiwiAuthenticationManagement authManagement;
	private final KiwiAuthenticationEmailPasswordManagement emailPasswordManagement;
	private final KiwiAuthenticationMsisdnPinManagement msisdnPinManagement;
	private final KiwiAccountManagement accountManagement;
	private final KiwiMediaManagement mediaManagement;
	private final KiwiProfileManagement profileManagement;

	public SdkFacade(Context context) {
		this.context = context;
		KLog.i(this, "KIWI_SDK", "KiwiSDK initializing. Version: {0}", "0.18.13");
		// refuses to start when the app configuration is invalid
		SystemInformation systemInformation = new SystemInformation(context);
		// The facades are constructed only after the configuration check passes, so a failed check
		// creates none of them.
		if (systemInformation.checkConfiguration()) {
			analyticsManagement = new KiwiAnalyticsImpl(context);
			userManagement = new KiwiUserManagementImpl(context);
			subscriptionManagement = new BillingManagement(context);
			purchaseManagement = new PurchaseManagement(context);
			feedbackManagement = new FeedbackManagement(context);
			servicesManagement = new KiwiServicesImpl(context);
			promocodeManagement = new PromocodeManagement(context);
			newsletterManagement = new NewsletterManagement(context);
			configManagement = new ConfigManagement(context);
			authManagement = new KiwiAuthenticationManagementImpl(context);
			emailPasswordManagement = new EmailPasswordAuthenticationImpl(context);
			msisdnPinManagement = new MsisdnPinManagement(context);
			accountManagement = new AccountManagementImpl(context);
			mediaManagement = new MediaManagement(context);
			profileManagement = new ProfileManagement(context);
			// Starting the alarm service last means a configuration failure never schedules any
			// sync.
			startSyncAlarmService();
		} else {
			// Throwing here means no SdkFacade instance is returned, and the message points the
			// caller to the KIWI_SDK log tag.
			throw new IllegalStateException("Can't start KiwiSDK. See log tagged KIWI_SDK for details.");
		}
	}

	private void startSyncAlarmService() {
		// The service is started with an explicit Intent to SyncAlarmManagerService, based on the
		// context passed in.
		context.startService(new Intent(context, SyncAlarmManagerService.class));
	}

	@Override
	public KiwiAnalytics analytics() {
		return analyticsManagement;
	}

	@Override
	public KiwiUserManagement user() {
		return userManagement;
	}

	@Override
	public KiwiBillingManagement subscription() {
		return subscriptionManagement;
	}
	
	@Override
	public KiwiPurchaseManagement purchase() {
		return purchaseManagement;
	}

	@Override
	public KiwiFeedbackManagement feedback() {
		return feedbackManagement;
	}

	@Override
	public KiwiServices services() {
		return servicesManagement;
	}
	
	@Override
	public KiwiPromocodeManagement promocode() {
		return promocodeManagement;
	}
	
	@Override
	public KiwiNewsletterManagement newsletter() {
		return newsletterManagement;
	}
	
	@Override
	public KiwiConfigManagement config() {
	    return configManagement;
	}
	
	@Override
	public KiwiAuthenticationManagement auth() {
	    return authManagement;
	}
	
	@Override
    public KiwiMediaManagement media() {
        return mediaManagement;
    }
	
	@Override
	public KiwiAuthenticationEmailPasswordManagement authEmailPassword() {
		return emailPasswordManagement;
	}
	
	@Override
	public KiwiAuthenticationMsisdnPinManagement authMsisdnPin() {
		return msisdnPinManagement;
	}
	
	@Override
	public KiwiAccountManagement account() {
		return accountManagement;
	}

	@Override
	public KiwiProfileManagement profile() {
		return profileManagement;
	}
	
	@Override
	public boolean initializedSuccessfuly() {
	    // This always returns true: the constructor throws when configuration fails, so any
	    // instance that can be asked has already passed the check.
	    return true;
	}

	@Override
	public void flush() {
		try {
			KLog.d(this, "KIWI_SDK", "Flush KiwiSDK!");
			// The high-frequency sync is requested first and the low-frequency sync second; each
			// is a separate startService call with its own generated intent.
			context.startService(SyncService.generateIntent(context, HIGH_FREQUENCY));
			context.startService(SyncService.generateIntent(context, LOW_FREQUENCY));
			// This log means only that both intents were handed to startService, not that syncing
			// has finished.
			KLog.d(this, "KIWI_SDK", "Flush successfully!");
		} catch (Exception e) {
			// Any Exception from generating or starting the intents is logged and swallowed, so
			// flush does not throw it to the caller.
			KLog.e(this, "KIWI_SDK", "Unexpected error flushing.", e);
		}
	}

}
