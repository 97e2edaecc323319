package com.drabeza.kiwi.sdk.context.system;

/**
 * Thrown when the device has no network connection.
 */
public class NoConnectivityException extends Exception {

    /**
     * Checked, so callers of assertConnectivity have to handle the offline case.
     */
    public NoConnectivityException(String message) {
        super(message);
    }
}
