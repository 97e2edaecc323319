package com.drabeza.kiwi.sdk.user.repository;

import android.content.Context;
import android.content.SharedPreferences;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the user data in the private "kiwi_local_preferences" file, keyed by enum constant name,
 * with an in-memory copy of what was read. The values last sent to the server use the same name
 * with "_last" appended.
 */
public class UserRepository {

    private final SharedPreferences preferences;
    /**
     * This holds only string values. Long and "_last" values are always read straight from the
     * preferences.
     */
    private final Map<String, String> cache = new HashMap<>();

    public UserRepository(Context context) {
        preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    public synchronized String getStringValue(UserKey key) {
        // a value still missing is read again: another repository (the install) may have stored it since
        if (cache.get(key.name()) == null) {
            cache.put(key.name(), preferences.getString(key.name(), null));
        }
        return cache.get(key.name());
    }

    /**
     * The user info also keeps the user id under USER_ID, where UserIdentifierService reads it.
     */
    public synchronized void putStringValue(UserKey key, String value) {
        cache.put(key.name(), value);
        // apply() writes to disk in the background, while the map changes at once, so reads here
        // see the value straight away. A null value removes the stored key.
        preferences.edit().putString(key.name(), value).apply();
        if (key == UserKey.USER_INFO) {
            UserInfo userInfo = JsonUtils.readValue(value, UserInfo.class);
            if (userInfo != null && userInfo.getUserId() != null) {
                // Java locks are re-entrant, so this nested call under the same lock does not
                // block.
                putStringValue(UserKey.USER_ID, userInfo.getUserId());
            }
        }
    }

    /**
     * Null when nothing is stored.
     */
    public Long getLongValue(UserKey key) {
        return preferences.contains(key.name()) ? preferences.getLong(key.name(), 0L) : null;
    }

    /**
     * A null value is ignored, so this cannot remove a stored long.
     */
    public void putLongValue(UserKey key, Long value) {
        if (value != null) {
            preferences.edit().putLong(key.name(), value).apply();
        }
    }

    /**
     * The value last sent to the server.
     */
    public String getStoredValue(UserKey key) {
        return preferences.getString(key.name() + "_last", null);
    }

    /**
     * Null is ignored, so a "_last" value is never removed here. These values bypass the cache.
     */
    public void putLastStringValue(UserKey key, String value) {
        if (value != null) {
            preferences.edit().putString(key.name() + "_last", value).apply();
        }
    }

    /**
     * True once the server gave this install a user id.
     */
    public boolean isInstalled() {
        return getStringValue(UserKey.USER_ID) != null;
    }

    /**
     * Drops the in-memory copy, so the next reads come from the stored values.
     */
    public synchronized void clear() {
        cache.clear();
    }

    /**
     * Constant names are the stored keys. Renaming one leaves its saved values behind under the
     * old name.
     */
    public enum UserKey {
        USER_ID,
        USER_INFO,
        SCENARIO,
        PRIVATE_SETTINGS,
        SHARED_SETTINGS,
        SUBSCRIPTIONS,
        PRIVATE_SETTINGS_LAST_UPDATED_AT,
        SHARED_SETTINGS_LAST_UPDATED_AT,
        ANDROID_ID,
        ADVERTISING_ID,
        IMEI,
        PUSH_TOKEN,
        PLATFORM_ACCOUNT_EMAILS
    }
}
