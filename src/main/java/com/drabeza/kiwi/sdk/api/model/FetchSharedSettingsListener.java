package com.drabeza.kiwi.sdk.api.model;

/**
 * Hears the app's shared settings.
 */
public interface FetchSharedSettingsListener {

    /**
     * Errors carry no details; only success gets the shared settings.
     */
    void onError();

    void onSuccess(SharedSettings sharedSettings);
}
