/*
 * Front end for event and session tracking: each call builds or forwards an event to the
 * EventTracker singleton, and session start and stop go through the SessionManager singleton
 * before emitting an OPEN event or requesting an upload. Construction also registers the event
 * send and clean-up sync buffers, so creating this object is what wires up background syncing.
 * Most methods catch every Exception and only log it, so tracking failures do not reach the app;
 * the four content-audience methods let errors propagate instead.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.app.Activity;
import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAnalytics;
import com.drabeza.kiwi.sdk.api.model.Event;
import com.drabeza.kiwi.sdk.api.model.EventType;
import com.drabeza.kiwi.sdk.event.EventTracker;
import com.drabeza.kiwi.sdk.session.SessionManager;
import com.drabeza.kiwi.sdk.sync.SyncService;
import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferType;
import com.drabeza.kiwi.sdk.sync.model.SyncFrequency;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;

/**
 * Main implementation of the Kiwi Analytics API.
 * 
 */
public class KiwiAnalyticsImpl implements KiwiAnalytics {
    private final Context context;
    private final EventTracker eventManager;
    private final SessionManager sessionManager;

    /**
     * Registers SEND_EVENTS and CLEAN_UP_EVENTS with the SyncBufferManager, both with a false
     * flag, before logging the start message. The log line is reached only if both registrations
     * return without throwing.
     */
    public KiwiAnalyticsImpl(Context context) {
        this.context = context;
        this.eventManager = EventTracker.getInstance(context);
        this.sessionManager = SessionManager.getInstance(context);

        SyncBufferManager.getInstance(context).registerAsync(SyncBufferType.SEND_EVENTS, false);
        SyncBufferManager.getInstance(context).registerAsync(SyncBufferType.CLEAN_UP_EVENTS, false);

        KLog.i(this, "KIWI_SDK", "KiwiSDK started successfully!");
    }

    @Override
    public void track(Event event) {
        try {
            this.eventManager.sendEvent(event);
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error tracking event. Event={0}, message={1}", event, e.getMessage(), e);
        }
    }

    @Override
    public void track(EventType eventType) {
        try {
            this.eventManager.sendEvent(new Event().withEventType(eventType));
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error tracking event. EventType={0}, message={1}", eventType, e.getMessage(), e);
        }
    }
    
    @Override
    public void trackEvent(String eventName, Map<String, String> payload) {
        try {
            // Custom events go through endTrackEvent, the counterpart of the startTrackEvent call
            // made by startTrackTimeEvent for the same eventName.
            this.eventManager.endTrackEvent(eventName, payload);
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error tracking custom event. eventName={0}, payload={1}, message={2}", eventName, payload, e.getMessage(), e);
        }
    }
    
    @Override
    public void trackEvent(String eventName) {
        try {
            this.eventManager.endTrackEvent(eventName);
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error tracking custom event. eventName={0}, message={2}", eventName, e.getMessage(), e);
        }
    }
    
    @Override
    public void startTrackTimeEvent(String eventName, Map<String, String> payload) {
        try {
            this.eventManager.startTrackEvent(eventName, payload);
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error tracking custom timed event. eventName={0}, payload={1}, message={2}", eventName, payload, e.getMessage(), e);
        }
    }
    
    @Override
    public void startTrackTimeEvent(String eventName) {
        try {
            this.eventManager.startTrackEvent(eventName);
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error tracking custom timed event. eventName={0}, message={2}", eventName, e.getMessage(), e);
        }
    }

    @Override
    public void trackPushOpen(Map<String, String> payload) {
        try {
            // Push events reuse the generic Event builder: the type is fixed to PUSH_OPEN, or
            // PUSH_RECEIVED below, and the caller's payload map is attached as given.
            this.eventManager.sendEvent(new Event().withEventType(EventType.PUSH_OPEN).withPayload(payload));
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error tracking push open event. payload={0}, message={1}", payload, e.getMessage(), e);
        }
    }

    @Override
    public void trackPushReceived(Map<String, String> payload) {
        try {
            this.eventManager.sendEvent(new Event().withEventType(EventType.PUSH_RECEIVED).withPayload(payload));
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error tracking push received event. payload={0}, message={1}", payload, e.getMessage(), e);
        }
    }

	@Override
	public void trackContentAudience(String contentOrigin, String contentId) {
		// There is no try/catch here, unlike the other tracking methods, so any exception from the
		// tracker reaches the caller; the same holds for the three content-audience methods below.
		this.eventManager.endTrackContentAudienceEvent(contentOrigin, contentId);
	}
	
	@Override
	public void trackContentAudience(String contentOrigin, String contentId, Map<String, String> payload) {
		this.eventManager.endTrackContentAudienceEvent(contentOrigin, contentId, payload);
	}
	
	@Override
	public void startTrackTimeContentAudience(String contentOrigin, String contentId, Map<String, String> payload) {
		this.eventManager.startTrackContentAudienceEvent(contentOrigin, contentId, payload);
	}
	
	@Override
	public void startTrackTimeContentAudience(String contentOrigin, String contentId) {
		this.eventManager.startTrackContentAudienceEvent(contentOrigin, contentId);
	}
    
    @Override
    public void startSession(Activity activity) {
        try {
            // The boolean from startSession decides whether an OPEN event is sent: it goes out
            // only when the session manager reports that a session was actually started, and a
            // false result sends nothing.
            if (this.sessionManager.startSession(activity)) {
                this.eventManager.sendEvent(new Event().withEventType(EventType.OPEN));
            }
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error starting session.", e);
        }
    }

    @Override
    public void stopSession(Activity activity) {
        try {
            // Only a true result from stopSession leads to closing timed events and starting the
            // sync.
            if (this.sessionManager.stopSession()) {

                // End all timed events before forcing the upload of events

            	this.eventManager.endAllTimedEvents();
                // The upload is requested as an Android service started with an Intent from
                // SyncService.generateIntent at HIGH_FREQUENCY, so startService returns at once
                // and the upload runs outside this call.
                this.context.startService(SyncService.generateIntent(this.context, SyncFrequency.HIGH_FREQUENCY));
            }
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error stopping session.", e);
        }
    }
}
