/*
 * A fluent builder: each with method sets a field and returns the same Event, so calls chain from
 * create or from a new Event. The payload is a LinkedHashMap, which keeps entries in insertion
 * order. It starts empty and is only ever replaced by a fresh copy, so it is never null.
 */
package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event to send: the SDK's own types, or a CUSTOM one named by the app.
 */
public class Event {

    private EventType eventType;
    private String eventName;
    private String currency;
    private String price;
    private MediaInfo eventMediaInfo;

    private Map<String, String> payload = new LinkedHashMap<>();

    public static Event create(String eventName) {
        // create sets the type to CUSTOM; an Event built with new has no type until withEventType
        // is called.
        Event event = new Event().withEventType(EventType.CUSTOM);
        event.eventName = eventName;
        return event;
    }

    public Event withEventType(EventType eventType) {
        this.eventType = eventType;
        return this;
    }

    /**
     * A null payload leaves the event without entries.
     */
    public Event withPayload(Map<String, String> payload) {
        // Copying means later changes to the caller's map do not reach the event.
        this.payload = payload != null ? new LinkedHashMap<>(payload) : new LinkedHashMap<String, String>();
        return this;
    }

    public Event withEventMediaInfo(MediaInfo eventMediaInfo) {
        this.eventMediaInfo = eventMediaInfo;
        return this;
    }

    public void addToPayload(String key, String value) {
        payload.put(key, value);
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getPayload() {
        // The live map is returned, so changes to it change the event.
        return payload;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public void setEventMediaInfo(MediaInfo eventMediaInfo) {
        this.eventMediaInfo = eventMediaInfo;
    }

    public MediaInfo getEventMediaInfo() {
        return eventMediaInfo;
    }
}
