package com.drabeza.kiwi.sdk.provider.purchase.core.util;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Reads the local user info from the SDK, for the purchase providers.
 */
public class KiwiUserInfoHelper {

    /**
     * Null when the SDK has none or the read fails.
     */
    public static UserInfo retrieveUserInfo(KiwiSDK kiwiSDK) {
        // Both the read and get() sit inside the try.
        try {
            return kiwiSDK.user().retrieveLocalInformation().get();
        } catch (Exception e) {
            // Any exception is logged and becomes null, so callers must check for null.
            KLog.e(KiwiUserInfoHelper.class, "KIWI_SDK", "Error reading the local user info. message={0}", e.getMessage(), e);
            return null;
        }
    }
}
