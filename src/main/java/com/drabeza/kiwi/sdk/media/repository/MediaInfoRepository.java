/*
 * Stores the install MediaInfo and the session MediaInfo as JSON strings under two separate keys
 * in the shared "kiwi_local_preferences" file. Each getter returns null when its key has never
 * been written. Each setter replaces the previous value for its key.
 */
package com.drabeza.kiwi.sdk.media.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.JsonUtils;

public class MediaInfoRepository {

    private final Context context;
    private final SharedPreferences preferences;

    public MediaInfoRepository(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("kiwi_local_preferences", Context
                .MODE_PRIVATE);
    }

    public MediaInfo getInstallMediaInfo() {
        String json = preferences.getString(MediaInfoKey.INSTALL_MEDIA_INFO.name(), null);
        // Parsed again from JSON on every call, so each call returns a new object.
        return json != null ? JsonUtils.readValue(json, MediaInfo.class) : null;
    }

    public MediaInfo getSessionMediaInfo() {
        String json = preferences.getString(MediaInfoKey.SESSION_MEDIA_INFO.name(), null);
        return json != null ? JsonUtils.readValue(json, MediaInfo.class) : null;
    }

    public void setInstallMediaInfo(MediaInfo mediaInfo) {
        String json = JsonUtils.writeValueAsString(mediaInfo);
        preferences.edit().putString(MediaInfoKey.INSTALL_MEDIA_INFO.name(), json).apply();
    }

    /**
     * Written with apply(), so a read right after this call already sees the new value even before
     * it reaches disk.
     */
    public void setSessionMediaInfo(MediaInfo mediaInfo) {
        String json = JsonUtils.writeValueAsString(mediaInfo);
        preferences.edit().putString(MediaInfoKey.SESSION_MEDIA_INFO.name(), json).apply();
    }

    /**
     * Constant names serve as the preference keys, so renaming one would orphan the stored value.
     */
    public enum MediaInfoKey {
        INSTALL_MEDIA_INFO, SESSION_MEDIA_INFO
    }


}
