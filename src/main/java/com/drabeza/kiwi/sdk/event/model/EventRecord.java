/*
 * Holds one recorded event as the unit that EventTracker.sendEvent builds, EventInsertTask stores
 * and EventBundleBuilder turns into bundle entries. A record starts from create, which stamps
 * eventTime, and the fluent with methods then fill the other fields in one chain. Ordering uses
 * only sequentialEventId, while equals and hashCode use all nine fields. So in a sorted set, two
 * records with the same sequentialEventId count as one even when their payloads differ.
 */
package com.drabeza.kiwi.sdk.event.model;

import com.drabeza.kiwi.sdk.api.model.EventType;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.TimeUtils;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;
import java.util.Map;

/**
 * Represents an event recorded.
 */
@KeepGettersSetters
public class EventRecord implements Serializable, Comparable {

    /**
     * Fixed serial version, so records serialized earlier still deserialize; changing it makes
     * those stored forms unreadable.
     */
    private static final long serialVersionUID = 7646412061092520510L;

    /**
     * Sequential event identifier.
     */
    private Integer sequentialEventId;

    /**
     * Sequential session identifier.
     */
    private Integer sequentialSessionId;

    /**
     * The event type.
     */
    private EventType eventType;

    /**
     * The name of the external event type.
     */
    private String externalEventType;

    /**
     * The event time, set when the record is created.
     */
    private Long eventTime;

    /**
     * Payload of the event, containing additional data.
     */
    private Map<String, String> payload;

    /**
     * Currency for the {@link #price}.
     */
    private String currency;

    /**
     * Price of the event.
     */
    private String price;

    /**
     * Session media info (UTM) for the current event
     */
    private MediaInfo sessionMediaInfo;

    /**
     * @return the event representation
     */
    public static EventRecord create() {
        // The implicit public constructor leaves eventTime null, so only create gives a record a
        // time.
        EventRecord event = new EventRecord();
        // Time is taken when the record is built, which in sendEvent is when the event is sent.
        // For a timed event that is the end, and the elapsed time goes in the payload as
        // _duration_in_seconds.
        event.eventTime = TimeUtils.currentTimeSeconds();
        return event;
    }

    /**
     * Each with method assigns one field and returns this, so EventTracker.sendEvent can build the
     * whole record in a single chain.
     */
    public EventRecord withSequentialEventId(Integer sequentialEventId) {
        this.sequentialEventId = sequentialEventId;
        return this;
    }

    public EventRecord withSequentialSessionId(Integer sequentialSessionId) {
        this.sequentialSessionId = sequentialSessionId;
        return this;
    }

    public EventRecord withEventType(EventType eventType) {
        this.eventType = eventType;
        return this;
    }

    public EventRecord withExternalEventType(String externalEventType) {
        this.externalEventType = externalEventType;
        return this;
    }

    /**
     * The map is kept by reference, so later changes to the caller's map show up in this record
     * and change its equals and hashCode results.
     */
    public EventRecord withPayload(Map<String, String> payload) {
        this.payload = payload;
        return this;
    }

    public EventRecord withCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public EventRecord withPrice(String price) {
        this.price = price;
        return this;
    }

    public EventRecord withSessionMediaInfo(MediaInfo sessionMediaInfo) {
        this.sessionMediaInfo = sessionMediaInfo;
        return this;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public Integer getSequentialEventId() {
        return sequentialEventId;
    }

    public void setSequentialEventId(Integer sequentialEventId) {
        this.sequentialEventId = sequentialEventId;
    }

    public Integer getSequentialSessionId() {
        return sequentialSessionId;
    }

    public void setSequentialSessionId(Integer sequentialSessionId) {
        this.sequentialSessionId = sequentialSessionId;
    }

    public String getExternalEventType() {
        return externalEventType;
    }

    public void setExternalEventType(String externalEventType) {
        this.externalEventType = externalEventType;
    }

    /**
     * Null only for records made without create, or after setEventTime(null).
     */
    public Long getEventTime() {
        return eventTime;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public Map<String, String> getPayload() {
        return payload;
    }

    public void setPayload(Map<String, String> payload) {
        this.payload = payload;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public MediaInfo getSessionMediaInfo() {
        return sessionMediaInfo;
    }

    public void setSessionMediaInfo(MediaInfo sessionMediaInfo) {
        this.sessionMediaInfo = sessionMediaInfo;
    }

    /**
     * Raw Comparable: the argument is cast, so comparing against a non-EventRecord throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return this.compareBySequentialEventId((EventRecord) other);
    }

    /**
     * Compares two {@link EventRecord} objects by {@link #sequentialEventId}
     *
     * @param other Object matching the {@link EventRecord} type.
     * @return -1, 0, 1 if this object is less than, equal to or greater than the passed argument.
     */
    public int compareBySequentialEventId(EventRecord other) {
        // A null argument always ranks below this record.
        if (other == null)
            return 1;

        // Two missing ids are treated as equal in order, even if other fields differ.
        if (this.sequentialEventId == null && other.sequentialEventId == null)
            return 0;

        // Records without an id sort first; for example ids null, 3 and 1 order as null, 1, 3.
        if (this.sequentialEventId == null)
            return -1;

        if (other.sequentialEventId == null)
            return 1;

        // Both ids are present here; for example 5 against 7 gives a negative result, so lower ids
        // come first.
        return this.sequentialEventId.compareTo(other.sequentialEventId);
    }

    /**
     * Requires the exact same class, so a subclass instance is never equal to an EventRecord.
     * Every other field is compared null-safely, with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventRecord eventTO = (EventRecord) o;

        if (sequentialEventId != null ? !sequentialEventId.equals(eventTO.sequentialEventId) : eventTO.sequentialEventId != null)
            return false;
        if (sequentialSessionId != null ? !sequentialSessionId.equals(eventTO.sequentialSessionId) : eventTO.sequentialSessionId != null)
            return false;
        // eventType is compared by reference, not with equals.
        if (eventType != eventTO.eventType) return false;
        if (externalEventType != null ? !externalEventType.equals(eventTO.externalEventType) : eventTO.externalEventType != null)
            return false;
        if (eventTime != null ? !eventTime.equals(eventTO.eventTime) : eventTO.eventTime != null)
            return false;
        if (payload != null ? !payload.equals(eventTO.payload) : eventTO.payload != null)
            return false;
        if (currency != null ? !currency.equals(eventTO.currency) : eventTO.currency != null)
            return false;
        if (price != null ? !price.equals(eventTO.price) : eventTO.price != null)
            return false;
        // Negated ternary: true only when both sessionMediaInfo values are null or equal.
        return !(sessionMediaInfo != null ? !sessionMediaInfo.equals(eventTO.sessionMediaInfo) : eventTO.sessionMediaInfo != null);

    }

    @Override
    public int hashCode() {
        // Combines the same nine fields as equals, with multiplier 31 and 0 for null. Any field
        // added to equals must be added here too. A record changed after it is placed in a
        // hash-based collection may no longer be found there.
        int result = sequentialEventId != null ? sequentialEventId.hashCode() : 0;
        result = 31 * result + (sequentialSessionId != null ? sequentialSessionId.hashCode() : 0);
        result = 31 * result + (eventType != null ? eventType.hashCode() : 0);
        result = 31 * result + (externalEventType != null ? externalEventType.hashCode() : 0);
        result = 31 * result + (eventTime != null ? eventTime.hashCode() : 0);
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (sessionMediaInfo != null ? sessionMediaInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // EventInsertTask logs records through this string, so the whole payload map appears in
        // those log lines.
        return "EventTO{" +
                "sequentialEventId=" + sequentialEventId +
                ", sequentialSessionId=" + sequentialSessionId +
                ", eventType=" + eventType +
                ", externalEventType='" + externalEventType + '\'' +
                ", eventTime=" + eventTime +
                ", payload=" + payload +
                ", currency='" + currency + '\'' +
                ", price='" + price + '\'' +
                ", sessionMediaInfo=" + sessionMediaInfo +
                '}';
    }
}
