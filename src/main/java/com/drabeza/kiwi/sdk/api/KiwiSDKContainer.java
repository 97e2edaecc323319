package com.drabeza.kiwi.sdk.api;

/**
 * Holds the last KiwiSDK built in this process.
 */
public class KiwiSDKContainer {

    /**
     * Static, so it holds the SDK for the life of the process.
     */
    private static KiwiSDK instance;

    public static synchronized void put(KiwiSDK sdk) {
        // Each call replaces the stored SDK. synchronized orders concurrent writes.
        instance = sdk;
    }
}
