/*
 * PrivateSettings whose save only logs a KIWI_SDK warning and posts nothing to UserProfileManager.
 */
package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.log.KLog;

public class InvalidPrivateSettings extends PrivateSettings {

    @Override
    public void saveInBackground() {
        KLog.w(this, "KIWI_SDK", "Invalid PrivateSettings! Please, review the kiwiSDK use.");
    }
}
