package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import java.util.concurrent.Future;

/**
 * The media (campaign) installs and sessions come from.
 */
public interface KiwiMediaManagement {

    Future<TrackMediaStatus> track(MediaInfo mediaInfo);

    /**
     * Reads back the media info tracked for the current session.
     */
    Future<MediaInfo> getSessionMediaInfo();

}
