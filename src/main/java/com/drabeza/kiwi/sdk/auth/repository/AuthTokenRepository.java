/*
 * Persists a single auth token string under a fixed key in the private kiwi_local_preferences
 * store, the same store MsisdnPincodeRepository uses with a different key name.
 */
package com.drabeza.kiwi.sdk.auth.repository;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Repository that stores the authentication token in the local shared preferences.
 */
public class AuthTokenRepository {

    private final Context context;
    private final SharedPreferences preferences;

    public AuthTokenRepository(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    public String getAuthToken() {
        // Returns null when no token has been saved yet.
        return preferences.getString(AuthTokenKey.AUTHENTICATION_TOKEN.name(), null);
    }

    public void saveAuthToken(String authToken) {
        // commit writes synchronously and its boolean result is ignored; passing null removes the
        // stored entry.
        preferences.edit().putString(AuthTokenKey.AUTHENTICATION_TOKEN.name(), authToken).commit();
    }

    public enum AuthTokenKey {
        AUTHENTICATION_TOKEN
    }
}
