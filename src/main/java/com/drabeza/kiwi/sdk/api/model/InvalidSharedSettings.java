/*
 * SharedSettings whose save only logs a KIWI_SDK warning instead of posting the settings.
 */
package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.log.KLog;

public class InvalidSharedSettings extends SharedSettings {

    @Override
    public void saveInBackground() {
        KLog.w(this, "KIWI_SDK", "Invalid SharedSettings! Please, review the kiwiSDK use.");
    }
}
