/*
 * Stores two sound settings as booleans in a private SharedPreferences file: music on, and stage
 * sound disabled. Each value is read with a fixed default and written through an editor that is
 * applied.
 */
package com.cyvitia.showdomilhao.settings.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.settings.SettingsMVP;

public class SharedPrefsSettings implements SettingsMVP.SettingsOptions {

    private static final String PREF_NAME = "Settings";
    private static final String TAG = SharedPrefsSettings.class.getSimpleName();

    private static final String IS_MUSIC_ACTIVE = "IS_MUSIC_ACTIVE";
    private static final String IS_STAGE_SOUND_DISABLED = "IS_STAGE_SOUND_DISABLED";

    private final SharedPreferences sharedPreferences;

    /**
     * Takes any Context, because only its getSharedPreferences is used; the presenter passes the
     * application context.
     */
    @NonNull
    public static SharedPrefsSettings newInstance(@NonNull Context applicationContext) {
        return new SharedPrefsSettings(applicationContext);
    }

    private SharedPrefsSettings(@NonNull Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isMusicActive() {
        // Music counts as on until a value has been written.
        return sharedPreferences.getBoolean(IS_MUSIC_ACTIVE, true);
    }

    @Override
    public void setIsMusicActive(boolean isMusicActive) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_MUSIC_ACTIVE, isMusicActive);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    @Override
    public boolean isStageSoundDisabled() {
        // Stage sound counts as enabled (flag false) until a value has been written.
        return sharedPreferences.getBoolean(IS_STAGE_SOUND_DISABLED, false);
    }

    @Override
    public void setStageSoundDisabled(boolean active) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_STAGE_SOUND_DISABLED, active);
        editor.apply();
    }
}
