/*
 * Checks what the SDK needs before it does any work. isConnected asks ConnectivityManager for the
 * active network, and assertConnectivity turns a missing connection into a checked
 * NoConnectivityException. checkConfiguration reports whether SdkConfig can be loaded, logging the
 * cause when it cannot.
 */
package com.drabeza.kiwi.sdk.context.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * State of the device the SDK needs before working: network and configuration.
 */
public class SystemInformation {

    private final Context context;

    public SystemInformation(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as not connected.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    public void assertConnectivity() throws NoConnectivityException {
        // Throws instead of returning false, so callers that declare it cannot skip the check.
        if (!isConnected()) {
            throw new NoConnectivityException("Device is not connected to the internet");
        }
    }

    /**
     * False when the manifest configuration of the SDK cannot be loaded.
     */
    public boolean checkConfiguration() {
        try {
            // The config object is not used; the call is made only to see whether loading it
            // throws.
            SdkConfig.getInstance(context);
            return true;
        } catch (Exception e) {
            // The exception is logged with its message, and then false is returned, so callers see
            // no exception.
            KLog.e(this, "KIWI_SDK", "Kiwi SDK is not configured. message={0}", e.getMessage(), e);
            return false;
        }
    }
}
