/*
 * Registers purchases by forwarding them to the BillingManager for the context. Every purchase is
 * registered with the REGISTER operation type.
 */
package com.drabeza.kiwi.sdk.api.impl;

import static com.drabeza.kiwi.sdk.billing.model.SubscriptionOperationType.REGISTER;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiPurchaseManagement;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener;
import com.drabeza.kiwi.sdk.billing.BillingManager;

import java.util.concurrent.Future;

public class PurchaseManagement implements KiwiPurchaseManagement {

	private final Context context;
	private final BillingManager billingService;

	public PurchaseManagement(Context context) {
		this.context = context;
		this.billingService = BillingManager.getInstance(context);
	}

	@Override
	public Future<Void> register(RegisterPurchaseCommand command, RegisterPurchaseListener listener) {
		// REGISTER is fixed here, so this class offers no restore path; the Future comes straight
		// from the billing manager.
		return billingService.registerPurchase(command, listener, REGISTER);
	}

}
