/*
 * Gives read-only access to SDK configuration by forwarding each getter to the SdkConfig instance
 * for the context, including key-based manifest metadata lookups through getValue.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiConfigManagement;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;

public class ConfigManagement implements KiwiConfigManagement {

	private final SdkConfig appConfig;

	public ConfigManagement(Context context) {
		appConfig = SdkConfig.getInstance(context);
	}

	@Override
	public String getApplicationKey() {
		return appConfig.getApplicationKey();
	}

	@Override
	public String getGcmSenderId() {
		// The GCM sender id is whatever SdkConfig holds as the application sender id.
		return appConfig.getApplicationSenderId();
	}

	@Override
	public boolean isSandboxEnabled() {
		return appConfig.isSandboxEnabled();
	}
	
	@Override
	@Deprecated
	public String getMainfestMetadata(String key) {
	    // This misspelled alias forwards to getManifestMetadata, so both names always return the
	    // same value for a key.
	    return getManifestMetadata(key);
	}

	@Override
	public String getManifestMetadata(String key) {
		return appConfig.getValue(key);
	}
}
