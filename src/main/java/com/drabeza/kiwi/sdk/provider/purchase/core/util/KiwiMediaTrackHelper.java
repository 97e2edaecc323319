package com.drabeza.kiwi.sdk.provider.purchase.core.util;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Reads the session's media info from the SDK, for the purchase providers.
 */
public class KiwiMediaTrackHelper {

    /**
     * Null when the SDK has none or the read fails.
     */
    public static MediaInfo retrieveMediaInfo(KiwiSDK kiwiSDK) {
        // Both the read and get() sit inside the try.
        try {
            return kiwiSDK.media().getSessionMediaInfo().get();
        } catch (Exception e) {
            // Any exception is logged and becomes null, so callers must check for null.
            KLog.e(KiwiMediaTrackHelper.class, "KIWI_SDK", "Error reading the session's media info. message={0}", e.getMessage(), e);
            return null;
        }
    }
}
