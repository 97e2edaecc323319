package com.drabeza.kiwi.sdk.api;

/**
 * The SDK configuration the app gives in its manifest.
 */
public interface KiwiConfigManagement {

    String getApplicationKey();

    String getGcmSenderId();

    boolean isSandboxEnabled();

    String getManifestMetadata(String key);

    /**
     * Deprecated spelling; use getManifestMetadata.
     */
    @Deprecated
    String getMainfestMetadata(String key);
}
