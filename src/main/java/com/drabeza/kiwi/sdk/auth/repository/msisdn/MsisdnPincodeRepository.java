/*
 * Keeps a single pincode string in the private kiwi_local_preferences store, shared with
 * AuthTokenRepository and kept apart from it only by key name; getPincode returns null until
 * savePincode has run.
 */
package com.drabeza.kiwi.sdk.auth.repository.msisdn;

import android.content.Context;
import android.content.SharedPreferences;

public class MsisdnPincodeRepository {

    private final Context context;
    private final SharedPreferences preferences;

    public MsisdnPincodeRepository(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    public String getPincode() {
        return preferences.getString(PincodeKey.AUTH_PINCODE_KEY.name(), null);
    }

    public void savePincode(String pincode) {
        // apply updates the in-memory value at once and writes to disk in the background, unlike
        // the commit used for the auth token.
        preferences.edit().putString(PincodeKey.AUTH_PINCODE_KEY.name(), pincode).apply();
    }

    public enum PincodeKey {
        AUTH_PINCODE_KEY
    }
}
