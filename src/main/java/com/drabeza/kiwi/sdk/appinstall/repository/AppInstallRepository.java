/*
 * Persists installation data in the app-private SharedPreferences file kiwi_local_preferences,
 * keyed by AppInstallKey names. saveInstallation stores a random UUID and the current time in
 * milliseconds. Every key also has a second slot with a _last suffix.
 */
package com.drabeza.kiwi.sdk.appinstall.repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.UUID;

public class AppInstallRepository {

    private SharedPreferences preferences;

    public AppInstallRepository(Context context) {
        preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    public void saveInstallation() {
        // Runs on every call, so a second call replaces the stored id and timestamp; checking
        // hasInstallId first keeps the first id.
        putStringValue(AppInstallKey.APP_INSTALL_ID, new InstallIdGenerator().generate());
        putLongValue(AppInstallKey.APP_INSTALLED_AT, new Date().getTime());
    }

    public boolean hasInstallId() {
        return getStringValue(AppInstallKey.APP_INSTALL_ID) != null;
    }

    public String getStringValue(AppInstallKey key) {
        return preferences.getString(key.name(), null);
    }

    public Long getLongValue(AppInstallKey key) {
        // A missing key and a stored 0 both read as 0L, so the two cases cannot be told apart.
        return preferences.getLong(key.name(), 0L);
    }

    public Long getLastLongValue(AppInstallKey key) {
        // For APP_VERSION this reads the entry named APP_VERSION_last.
        return preferences.getLong(key.name() + "_last", 0L);
    }

    public String getLastStringValue(AppInstallKey key) {
        return preferences.getString(key.name() + "_last", null);
    }

    public void putStringValue(AppInstallKey key, String value) {
        // A null value is skipped rather than removing the key, so the earlier value stays. apply
        // updates memory at once and writes to disk in the background.
        if (value != null) {
            preferences.edit().putString(key.name(), value).apply();
        }
    }

    public void putLongValue(AppInstallKey key, Long value) {
        if (value != null) {
            preferences.edit().putLong(key.name(), value).apply();
        }
    }

    public void putLastStringValue(AppInstallKey key, String value) {
        if (value != null) {
            preferences.edit().putString(key.name() + "_last", value).apply();
        }
    }

    public void putLastLongValue(AppInstallKey key, Long value) {
        if (value != null) {
            preferences.edit().putLong(key.name() + "_last", value).apply();
        }
    }

    final class InstallIdGenerator {

        private InstallIdGenerator() {}

        String generate() {
            return UUID.randomUUID().toString();
        }
    }

    public enum AppInstallKey {
        APP_INSTALL_ID,
        DEVICE_SYSTEM_NAME,
        DEVICE_SYSTEM_VERSION,
        DEVICE_COUNTRY,
        DEVICE_LANGUAGE,
        DEVICE_TIMEZONE,
        DEVICE_MANUFACTURER,
        DEVICE_MODEL,
        APP_INSTALLED_AT,
        APP_VERSION,
        APP_SCENARIO_ID,
        SCENARIO_LAST_UPDATED_AT,
        APP_SDK_VERSION
    }
}
