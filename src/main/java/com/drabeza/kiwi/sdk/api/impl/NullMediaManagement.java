package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiMediaManagement;
import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.concurrent.Future;

public class NullMediaManagement extends NullManagementBase implements KiwiMediaManagement {

    public NullMediaManagement() {
        super("KiwiMediaManagement");
    }

    @Override
    public Future<TrackMediaStatus> track(MediaInfo mediaInfo) {
        // The report names trackMedia, not the interface method track, so log searches must use
        // that name.
        this.reportUnavailable("trackMedia");
        
        return FutureFactory.emptyFuture(TrackMediaStatus.class, null);
    }

    @Override
    public Future<MediaInfo> getSessionMediaInfo() {
        this.reportUnavailable("getSessionMediaInfo");
        
        return FutureFactory.emptyFuture(MediaInfo.class, null);    
    }

}
