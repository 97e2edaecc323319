/*
 * Runs a caller-supplied request block only after the device connectivity check passes, and turns
 * every failure into the caller's default value.
 */
package com.drabeza.kiwi.sdk.util.http;

import android.content.Context;

import com.drabeza.kiwi.sdk.context.system.NoConnectivityException;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.concurrent.Callable;

@Keep
public class HttpRequestExecutor {

	/**
	 * The default is returned when assertConnectivity throws NoConnectivityException (logged at
	 * debug level) or when the check or the block throws anything else (logged as an error);
	 * nothing propagates to the caller.
	 */
	public static <T> T postRequest(String description, Context context, T defaultReturn, Callable<T> block) {
		T returnValue = defaultReturn;
		try {
			SystemInformation systemInformation = new SystemInformation(context);
			systemInformation.assertConnectivity();
			KLog.d(HttpRequestExecutor.class, "KIWI_SDK", "Executing {0} http request", description);
			returnValue = block.call();
		} catch (NoConnectivityException e) {
			KLog.d(HttpRequestExecutor.class, "KIWI_SDK", "Device is not connected to the internet. The request {0} will not be performed now.", description);
		} catch (Exception e) {
			KLog.e(HttpRequestExecutor.class, "KIWI_SDK", "Error trying execute the request {0}. message={1}", description, e.getMessage(), e);
		}
		return returnValue;
	}
}
