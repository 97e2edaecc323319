package com.drabeza.kiwi.sdk.api;

public interface KiwiConfigManagement {

    String getApplicationKey();

    String getGcmSenderId();

    boolean isSandboxEnabled();

    String getManifestMetadata(String key);

    @Deprecated
    String getMainfestMetadata(String key);
}
