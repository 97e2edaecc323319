/*
 * JSON body for the media attribution POST. It carries the tracked media, the user id, the app
 * install id and the device's local time. The time is captured when the object is constructed, so
 * it records when the request was built, not when the item was tracked.
 */
package com.drabeza.kiwi.sdk.media.model.to;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.concurrent.TimeUnit;

@KeepGettersSetters
public class MediaAttributionRequest {

    private MediaInfo mediaInfo;
    private String userId;
    private String appInstallId;
    // seconds since the epoch
    private Long requesterLocalTime = System.currentTimeMillis() / TimeUnit.SECONDS.toMillis(1);

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public void setRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }

    /**
     * The with-methods return this, which lets reportAttribution build the body in one chained
     * expression.
     */
    public MediaAttributionRequest withMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        return this;
    }

    public MediaAttributionRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MediaAttributionRequest withAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }
}
