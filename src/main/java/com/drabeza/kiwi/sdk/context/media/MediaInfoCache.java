/*
 * Keeps the install media and session media in memory, loaded once from MediaInfoRepository when
 * the single instance is created. Reads are served from memory. Each setter updates the memory
 * copy and then the repository, under the same lock, so a read never sees a value that was only
 * half written.
 */
package com.drabeza.kiwi.sdk.context.media;

import android.content.Context;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.media.repository.MediaInfoRepository;

/**
 * The media (campaign) the app was installed and opened from, kept in memory over the stored copy.
 */
public class MediaInfoCache {

    private static MediaInfoCache instance;
    private final MediaInfoRepository repository;
    private MediaInfo installMediaInfo;
    /**
     * After construction these are never re-read from the repository; a change made there directly
     * does not show up here.
     */
    private MediaInfo sessionMediaInfo;

    /**
     * Synchronized, so only one instance is created; it holds the application context through its
     * repository.
     */
    public static synchronized MediaInfoCache getInstance(Context context) {
        if (instance == null) {
            instance = new MediaInfoCache(context.getApplicationContext());
        }
        return instance;
    }

    private MediaInfoCache(Context context) {
        this.repository = new MediaInfoRepository(context);
        this.installMediaInfo = repository.getInstallMediaInfo();
        this.sessionMediaInfo = repository.getSessionMediaInfo();
    }

    public synchronized MediaInfo getInstallMediaInfo() {
        return installMediaInfo;
    }

    public synchronized void setInstallMediaInfo(MediaInfo mediaInfo) {
        // Memory is updated first, so even if the store call fails, later reads already see the
        // new value.
        installMediaInfo = mediaInfo;
        repository.setInstallMediaInfo(mediaInfo);
    }

    public synchronized MediaInfo getSessionMediaInfo() {
        return sessionMediaInfo;
    }

    public synchronized void setSessionMediaInfo(MediaInfo mediaInfo) {
        sessionMediaInfo = mediaInfo;
        repository.setSessionMediaInfo(mediaInfo);
    }
}
