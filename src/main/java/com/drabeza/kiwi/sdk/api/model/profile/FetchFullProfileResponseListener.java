/*
 * Callback for a full profile fetch: onSuccess receives the profile pair and onError receives a
 * message text.
 */
package com.drabeza.kiwi.sdk.api.model.profile;

/**
 * Hears the full profile.
 */
public interface FetchFullProfileResponseListener {

    void onSuccess(FullProfileResponse fullProfileResponse);

    void onError(String message);
}
