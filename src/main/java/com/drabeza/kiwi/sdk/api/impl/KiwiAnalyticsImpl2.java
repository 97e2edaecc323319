/*
 * Accepts every analytics call and does nothing with it except hand a label to reportUnavailable
 * from NullManagementBase. Events, properties, push info and activities are never read or stored.
 * The two track overloads share one label, and so do the two trackContentAudience overloads, so
 * reports cannot tell them apart. trackEvent, startTrackTimeEvent and
 * startTrackTimeContentAudience use a different label for each overload.
 */
package com.drabeza.kiwi.sdk.api.impl;

import android.app.Activity;

import com.drabeza.kiwi.sdk.api.KiwiAnalytics;
import com.drabeza.kiwi.sdk.api.model.Event;
import com.drabeza.kiwi.sdk.api.model.EventType;

import java.util.Map;

public class KiwiAnalyticsImpl2 extends NullManagementBase implements KiwiAnalytics {

    public KiwiAnalyticsImpl2() {
        super("KiwiAnalytics");
    }

    @Override
    public void track(Event event) {
        // Both track overloads report the same label, so the log cannot tell an Event call from an
        // EventType call.
        reportUnavailable("track");
    }

    @Override
    public void track(EventType eventType) {
        reportUnavailable("track");
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> properties) {
        reportUnavailable("trackEvent");
    }

    @Override
    public void trackEvent(String eventName) {
        // This overload adds a suffix to its label to set it apart from the map-taking trackEvent.
        reportUnavailable("trackEvent without payload");
    }

    @Override
    public void startTrackTimeEvent(String eventName, Map<String, String> properties) {
        // The payload overload is the one with the suffix here, the reverse of trackEvent.
        reportUnavailable("startTrackTimeEvent with payload");
    }

    @Override
    public void startTrackTimeEvent(String eventName) {
        reportUnavailable("startTrackTimeEvent");
    }

    @Override
    public void trackPushOpen(Map<String, String> info) {
        reportUnavailable("trackPushOpen");
    }

    @Override
    public void trackPushReceived(Map<String, String> info) {
        reportUnavailable("trackPushReceived");
    }

    @Override
    public void trackContentAudience(String title, String channel) {
        reportUnavailable("trackContentAudience");
    }

    @Override
    public void trackContentAudience(String title, String channel, Map<String, String> contentInfo) {
        reportUnavailable("trackContentAudience");
    }

    @Override
    public void startTrackTimeContentAudience(String title, String channel, Map<String, String> contentInfo) {
        reportUnavailable("startTrack content audience with payload");
    }

    @Override
    public void startTrackTimeContentAudience(String title, String channel) {
        reportUnavailable("startTrack content audience");
    }

    @Override
    public void startSession(Activity activity) {
        // The Activity is never read or kept, so no reference to it is held by this object.
        reportUnavailable("startSession");
    }

    @Override
    public void stopSession(Activity activity) {
        reportUnavailable("stopSession");
    }
}
