package com.drabeza.kiwi.sdk.event.model;

import com.drabeza.kiwi.sdk.api.model.Event;

import java.util.Date;

/**
 * Class that contains the Event and the Date of the start the track (Timed Event)
 */
public class TimedEventContext {

    /**
     * Timed Event
     */
    private Event event;

    /**
     * Time that the event was started
     */
    private Date startDate;

    /**
     * Constructs the timed event context with the event and the date of the track start
     *
     * @param event    Timed Event
     */
    public TimedEventContext(Event event) {
        this.event = event;
        // The start time is taken at construction, when a startTrack call stores the context.
        // Durations use wall-clock time, so changing the device clock skews them.
        this.startDate = new Date();
    }

    public Event getEvent() {
        return event;
    }

    public Date getStartDate() {
        return startDate;
    }

    @Override
    public String toString() {
        return "TimedEventContext{" +
                "event=" + event +
                ", startDate=" + startDate +
                '}';
    }
}
