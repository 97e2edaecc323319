/*
 * Keeps one lazily made instance over a private preferences file, opened from the application
 * object, and stores each value as a string under its key's enum name.
 */
package com.cyvitia.showdomilhao.core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.AppApplication;

/**
 * App-wide settings kept in one private preferences file, as text; each Key's name is the stored
 * key.
 */
public class AppSettings
{
    private static final String PREF_NAME = "AppSettings";

    public enum Key
    {
        FIRST_RUN
    }

    private static AppSettings appSettings;

    private final SharedPreferences sharedPreferences;

    @NonNull
    public static AppSettings getInstance()
    {
        if(appSettings == null)
        {
            appSettings = new AppSettings(AppApplication.getInstance());
        }

        return appSettings;
    }

    private AppSettings(@NonNull Context context)
    {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    public String read(@NonNull Key key, @Nullable String defaultValue)
    {
        // Gives defaultValue when the key was never written or was removed.
        return sharedPreferences.getString(key.name(), defaultValue);
    }

    public void write(@NonNull Key key, @Nullable String value)
    {
        // apply updates memory at once and writes to disk in the background; passing null removes
        // the key.
        sharedPreferences.edit().putString(key.name(), value).apply();
    }
}
