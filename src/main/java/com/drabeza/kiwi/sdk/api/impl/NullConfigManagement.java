package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiConfigManagement;

public class NullConfigManagement extends NullManagementBase implements KiwiConfigManagement {

    public NullConfigManagement() {
        super("KiwiConfigManagement");
    }

    @Override
    public String getApplicationKey() {
        this.reportUnavailable("getApplicationKey");

        return null;
    }

    @Override
    public String getGcmSenderId() {
        this.reportUnavailable("getGcmSenderId");

        return null;
    }

    @Override
    public boolean isSandboxEnabled() {
        this.reportUnavailable("isSandboxEnabled");

        // false is the only non-null default here, since a primitive boolean cannot be null.
        return false;
    }

    @Override
    @Deprecated
    public String getMainfestMetadata(String key) {
        // Delegates, so the report names getManifestMetadata, not getMainfestMetadata.
        return getManifestMetadata(key);
    }

    @Override
    public String getManifestMetadata(String key) {
        this.reportUnavailable("getManifestMetadata");

        return null;
    }

}
