/*
 * Wraps MsisdnAuthenticator calls in AsyncExecutor tasks so that pincode sending and pincode
 * retrieval return Futures. The two sendPincode overloads differ only in whether a carrier id is
 * forwarded. retrieveLastReceivedPincode reads back the pincode the authenticator holds.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.auth.msisdn.MsisdnAuthenticator;
import com.drabeza.kiwi.sdk.util.Carrier;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class MsisdnPinManagement implements KiwiAuthenticationMsisdnPinManagement {

	private final Context context;
	private final MsisdnAuthenticator msisdnAuth;
	
	public MsisdnPinManagement(Context context) {
		this.context = context;
		this.msisdnAuth = MsisdnAuthenticator.getInstance(context);
	}
	
	@Override
	public Future<SendPincodeResponse> sendPincode(final Long msisdn) {
		return AsyncExecutor.submit(new Callable<SendPincodeResponse>() {
			@Override
			public SendPincodeResponse call() throws Exception {
				// The msisdn is a boxed Long and is passed through as is, null included.
				return msisdnAuth.sendPincode(msisdn);
			}
		});
	}
	
	@Override
	public Future<SendPincodeResponse> sendPincode(final Long msisdn, final Carrier carrier) {
		return AsyncExecutor.submit(new Callable<SendPincodeResponse>() {
			@Override
			public SendPincodeResponse call() throws Exception {
				// A null carrier becomes a null carrier id instead of a NullPointerException.
				// Otherwise the carrier's integer id is sent, so for example a carrier whose
				// getIdAsInt returns 5 reaches the authenticator as 5.
				return msisdnAuth.sendPincode(msisdn, carrier != null ? carrier.getIdAsInt() : null);
			}
		});
	}
	
	@Override
	public Future<String> retrieveLastReceivedPincode() {
		return AsyncExecutor.submit(new Callable<String>() {
			@Override
			public String call() throws Exception {
				// This returns whatever the authenticator's getPincode yields when the task runs,
				// not a value fixed at the time of the call.
				return msisdnAuth.getPincode();
			}
		});
	}


}
