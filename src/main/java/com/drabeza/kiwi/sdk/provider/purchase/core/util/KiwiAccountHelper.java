package com.drabeza.kiwi.sdk.provider.purchase.core.util;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Reads the signed-in account's profile from the SDK, for the purchase providers.
 */
public class KiwiAccountHelper {

    /**
     * Null when the SDK has none or the read fails.
     */
    public static AccountProfile retrieveAccountProfile(KiwiSDK kiwiSDK) {
        // Both the read and get() sit inside the try.
        try {
            return kiwiSDK.account().retrieveLocalAccountProfile().get();
        } catch (Exception e) {
            // Any exception is logged with its message and ends in null, so callers must handle
            // null.
            KLog.e(KiwiAccountHelper.class, "KIWI_SDK", "Error reading the signed-in account's profile. message={0}", e.getMessage(), e);
            return null;
        }
    }
}
