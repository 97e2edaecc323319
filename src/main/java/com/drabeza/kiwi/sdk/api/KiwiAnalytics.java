/*
 * Events are given as a built Event, a bare EventType, or a name with an optional string-to-string
 * payload. Content audience calls name an origin and a content id. Each startTrackTime method
 * takes the same arguments as its track counterpart, and sessions are started and stopped with an
 * Activity.
 */
package com.drabeza.kiwi.sdk.api;

import android.app.Activity;
import com.drabeza.kiwi.sdk.api.model.Event;
import com.drabeza.kiwi.sdk.api.model.EventType;
import java.util.Map;

/**
 * Events and sessions the app tracks; events are buffered and sent by the sync.
 */
public interface KiwiAnalytics {

    void track(Event event);

    void track(EventType eventType);

    void trackEvent(String eventName, Map<String, String> payload);

    void trackEvent(String eventName);

    void startTrackTimeEvent(String eventName, Map<String, String> payload);

    void startTrackTimeEvent(String eventName);

    void trackPushOpen(Map<String, String> payload);

    void trackPushReceived(Map<String, String> payload);

    void trackContentAudience(String contentOrigin, String contentId);

    void trackContentAudience(String contentOrigin, String contentId, Map<String, String> payload);

    void startTrackTimeContentAudience(String contentOrigin, String contentId, Map<String, String> payload);

    void startTrackTimeContentAudience(String contentOrigin, String contentId);

    void startSession(Activity activity);

    void stopSession(Activity activity);
}
