/*
 * A plain holder for one event as it goes into an EventBundle: its type, time, event and session
 * sequence numbers, external app type, payload, currency, price and the session media info. All
 * fields are boxed or references, so any field not set stays null. Nothing here validates or links
 * the fields; each is set and read through its own getter and setter.
 */
package com.drabeza.kiwi.sdk.event.model;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * One event as it is sent in an EventBundle.
 */
@KeepGettersSetters
public class BundleEvent {

    /**
     * An Integer code whose meaning is not decoded here; null when unset.
     */
    private Integer type;
    private Long eventTime;
    /**
     * The event's own sequence number and the number of the session it belongs to; both are null
     * until set.
     */
    private Integer eventSequentialId;
    private Integer sessionSequentialId;
    private String externalAppType;
    /**
     * Kept as a string exactly as given; nothing here parses or checks its content.
     */
    private String payload;
    private String currency;
    /**
     * Held as text, not as a number, so the value passes through with no rounding or parsing here;
     * currency and price are independent and either may be null.
     */
    private String price;
    /**
     * The same MediaInfo type that MediaInfoCache keeps as session media.
     */
    private MediaInfo sessionMediaInfo;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public Integer getEventSequentialId() {
        return eventSequentialId;
    }

    public void setEventSequentialId(Integer eventSequentialId) {
        this.eventSequentialId = eventSequentialId;
    }

    public Integer getSessionSequentialId() {
        return sessionSequentialId;
    }

    public void setSessionSequentialId(Integer sessionSequentialId) {
        this.sessionSequentialId = sessionSequentialId;
    }

    public String getExternalAppType() {
        return externalAppType;
    }

    public void setExternalAppType(String externalAppType) {
        this.externalAppType = externalAppType;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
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
}
