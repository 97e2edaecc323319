/*
 * A pending media attribution: a unique id, the tracked MediaInfo, and whether install attribution
 * should also be done. It is serialized as an element of the set held by
 * MediaAttributionRepository. The with-methods set a field and return the same object, so an item
 * can be built in one chained expression. equals and hashCode cover all three fields, which is
 * what lets the repository's set remove an item that was rebuilt from JSON.
 */
package com.drabeza.kiwi.sdk.media.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * The JSON mapping goes through these getters and setters, so they must keep their names.
 */
@KeepGettersSetters
public class MediaAttributionItem {

    private String id;
    private MediaInfo mediaInfo;
    /**
     * True only for an item created during the first session; it is sent to the server as a query
     * parameter.
     */
    private boolean performInstallAttribution;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public boolean isPerformInstallAttribution() {
        return performInstallAttribution;
    }

    public void setPerformInstallAttribution(boolean performInstallAttribution) {
        this.performInstallAttribution = performInstallAttribution;
    }

    public MediaAttributionItem withMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        return this;
    }

    public MediaAttributionItem withId(String id) {
        this.id = id;
        return this;
    }

    public MediaAttributionItem withPerformInstallAttribution(boolean performInstallAttribution) {
        this.performInstallAttribution = performInstallAttribution;
        return this;
    }

    /**
     * Requires the exact same class, then compares the flag, the id and the media info in turn,
     * with two null ids or two null media infos counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            MediaAttributionItem that = (MediaAttributionItem) o;

            if (performInstallAttribution != that.performInstallAttribution) {
                result = false;
            } else if (id != null ? !id.equals(that.id) : that.id != null) {
                result = false;
            } else if (mediaInfo != null ? !mediaInfo.equals(that.mediaInfo) : that.mediaInfo != null) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Combines the same three fields as equals; for example, a null id and null media info with
     * the flag true give 31*(31*0+0)+1 = 1.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (mediaInfo != null ? mediaInfo.hashCode() : 0);
        result = 31 * result + (performInstallAttribution ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MediaAttributionItem{" +
                "id='" + id + '\'' +
                ", mediaInfo=" + mediaInfo +
                ", performInstallAttribution=" + performInstallAttribution +
                '}';
    }
}
