/*
 * Fetches the full user profile on AsyncExecutor and reports the outcome through a listener. The
 * Future is used only for completion and its value is null. Failures in the fetch and in the
 * listener callbacks are logged rather than propagated.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiProfileManagement;
import com.drabeza.kiwi.sdk.api.model.profile.FetchFullProfileResponseListener;
import com.drabeza.kiwi.sdk.api.model.profile.FullProfileResponse;
import com.drabeza.kiwi.sdk.profile.ProfileManager;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class ProfileManagement implements KiwiProfileManagement {

	private final Context context;
	private final ProfileManager profileService;

	public ProfileManagement(Context context) {
		this.context = context;
		this.profileService = ProfileManager.getInstance(context);
	}

	@Override
	public Future<Void> fetchFullProfile(final FetchFullProfileResponseListener listener) {

		// The nested try blocks keep any Exception from escaping call, so the returned Future
		// completes with null whether the fetch or a callback throws.
		return AsyncExecutor.submit(new Callable<Void>() {
			@Override
			public Void call() {
				try {
					FullProfileResponse response = profileService.fetchFullProfile();
					// With a null listener the profile is still fetched, but the response is
					// discarded.
					if (listener != null) {
						// A failing onSuccess is caught here, so it is logged instead of reaching
						// the outer catch and triggering onError for a fetch that succeeded.
						try {
							listener.onSuccess(response);
						} catch (Exception e) {
							KLog.e(this, "KIWI_SDK", "Error calling listener onSuccess on fetchFullProfile. FullProfileResponse:" + response, e);
						}
					}
				} catch (Exception e) {
					KLog.e(this, "KIWI_SDK", "Error fetching full profile", e);
					if (listener != null) {
						try {
							// The listener receives only the exception message, which may be null.
							// Anything thrown by onError is logged and swallowed as well.
							listener.onError(e.getMessage());
						} catch (Exception ex) {
							KLog.e(this, "KIWI_SDK", "Error calling listener onError on fetchFullProfile.", ex);
						}
					}
				}
				return null;
			}
		});
	}

}
