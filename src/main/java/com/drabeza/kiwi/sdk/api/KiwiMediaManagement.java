package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import java.util.concurrent.Future;

public interface KiwiMediaManagement {

    Future<TrackMediaStatus> track(MediaInfo mediaInfo);

    Future<MediaInfo> getSessionMediaInfo();

}
