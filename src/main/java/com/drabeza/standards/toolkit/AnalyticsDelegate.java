/*
 * Static helpers that send events to the application's MixpanelAPI. They do nothing when that API
 * is null, and they log any exception to Crashlytics instead of throwing it.
 */
package com.drabeza.standards.toolkit;

import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.drabeza.standards.app.MApplication;

import java.util.Map;

import org.json.JSONObject;

public class AnalyticsDelegate {

	public static void trackEvent(String event, @Nullable Map properties) {
		try {
			MApplication application = MApplication.getInstance();
			MixpanelAPI mixpanelAPI = application.getMixpanelAPI();
			if (mixpanelAPI != null) {
				// A null map is sent as null properties, while a non-null map is wrapped in a
				// JSONObject.
				mixpanelAPI.track(event, properties != null ? new JSONObject(properties) : null);
			}
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}
	}

	public static void timeEvent(String event) {
		try {
			MApplication application = MApplication.getInstance();
			MixpanelAPI mixpanelAPI = application.getMixpanelAPI();
			if (mixpanelAPI != null) {
				// Starts a timer so a later track of the same event name carries its duration.
				mixpanelAPI.timeEvent(event);
			}
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}
	}

}
