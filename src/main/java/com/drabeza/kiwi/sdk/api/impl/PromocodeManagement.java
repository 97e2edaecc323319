/*
 * Validates a promocode asynchronously through PromocodeService and reports the result only
 * through the listener. When no listener is given, no validation work is started.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiPromocodeManagement;
import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;
import com.drabeza.kiwi.sdk.promocode.PromocodeService;
import com.drabeza.kiwi.sdk.util.FutureUtils;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class PromocodeManagement implements KiwiPromocodeManagement {

	private final Context context;
	private final PromocodeService promocodeService;
	
	public PromocodeManagement(Context context) {
		this.context = context;
		this.promocodeService = PromocodeService.getInstance(context);
	}

	@Override
	public Future<Void> validate(final String promocode, final PromocodeValidateListener listener) {
		// With a null listener the service is never called. A warning is logged and the already
		// finished Future carries a null value.
		if (listener == null) {
			KLog.w(this, "KIWI_SDK", "PromocodeValidateListener can not be null.");
			// nothing to notify, so hand back an already finished future
			return FutureUtils.completedFuture(Void.class, null);
		} else {
		return AsyncExecutor.submit(new Callable<Void>() {
			@Override
			public Void call() {
				// The outcome reaches the caller through the listener, so the Future only signals
				// that the task has run.
				promocodeService.validate(promocode, listener);
				return null;
			}
		});
		}
	}

}
