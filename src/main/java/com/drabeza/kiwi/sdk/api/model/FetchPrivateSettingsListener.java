package com.drabeza.kiwi.sdk.api.model;

/**
 * Hears the user's private settings.
 */
public interface FetchPrivateSettingsListener {

    /**
     * Errors carry no details; only success gets the private settings.
     */
    void onError();

    void onSuccess(PrivateSettings privateSettings);
}
