package kiwi.sdk.core.helper;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;

/**
 * Builds the Kiwi SDK for a context and keeps the instance it built.
 */
public final class KiwiSdkHelper {

    private static KiwiSDK kiwiSdk;

    private KiwiSdkHelper() {
    }

    public static synchronized void initialize(Context context) {
        // Each call builds a new SDK and replaces the one kept before.
        kiwiSdk = KiwiSDKBuilder.create().withContext(context).build();
    }

    /**
     * Null until initialize has run.
     */
    public static synchronized KiwiSDK getKiwiSdk() {
        return kiwiSdk;
    }
}
