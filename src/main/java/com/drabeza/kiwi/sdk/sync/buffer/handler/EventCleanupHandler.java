/*
 * Sync job that asks the EventTracker singleton to delete old events and only logs failures. sync
 * always returns false, so SyncBufferManager keeps the buffered item and runs it again on every
 * matching pass.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.event.EventTracker;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;

public class EventCleanupHandler implements SyncHandler {

	private EventTracker eventManager;

	@Override
	public void init(final Context context) {
		this.eventManager = EventTracker.getInstance(context);
	}

	@Override
	public boolean sync(final Map<String, String> extraData) {
		KLog.d(this, "KIWI_SDK", "Cleaning old events...");
		try {
			eventManager.cleanOldEvents();
			KLog.d(this, "KIWI_SDK", "Events clean up done.");
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK", "Error cleaning up events! message={0}", e.getMessage(), e);
		}
		return false;
	}

}
