/*
 * Runs media tracking and session media lookups on AsyncExecutor so that callers receive Futures
 * instead of blocking. Both operations go through the single MediaTracker looked up in the
 * constructor.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiMediaManagement;
import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.media.MediaTracker;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class MediaManagement implements KiwiMediaManagement {

	private Context context;
	private MediaTracker mediaService;

	public MediaManagement(Context context) {
		this.context = context;
		this.mediaService = MediaTracker.getInstance(context);
	}

	@Override
	public Future<TrackMediaStatus> track(final MediaInfo mediaInfo) {
		return AsyncExecutor.submit(new Callable<TrackMediaStatus>() {

			@Override
			public TrackMediaStatus call() throws Exception {
				// The status returned by trackMedia becomes the Future's value; mediaInfo is
				// captured as a final reference and passed unchanged.
				return mediaService.trackMedia(mediaInfo);
			}
		});
	}

	@Override
	public Future<MediaInfo> getSessionMediaInfo() {
		return AsyncExecutor.submit(new Callable<MediaInfo>() {

			@Override
			public MediaInfo call() throws Exception {
				// Reading the session media info is also moved off the caller's thread, so callers
				// must get the Future's result to see it.
				return mediaService.getSessionMediaInfo();
			}
		});
	}

}
