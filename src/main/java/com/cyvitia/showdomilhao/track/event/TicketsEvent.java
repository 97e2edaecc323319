/*
 * Reports a visit to the tickets screen with active and inactive ticket counts under the keys from
 * TicketsParams. The factory returns the event without sending it. eventName() always returns
 * ACCESS_TICKETS.
 */
package com.cyvitia.showdomilhao.track.event;

import com.cyvitia.showdomilhao.track.event.base.Event;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class TicketsEvent extends Event {

    EventName eventName;

    public TicketsEvent(EventName eventName) {
        this.eventName = eventName;
    }

    @Override
    protected EventName eventName() {
        return EventName.ACCESS_TICKETS;
    }

    public static Event accessTicketsEvent(int activeCount, int inactiveCount) {

        return new TicketsEvent(EventName.ACCESS_TICKETS)
                .addParam(TicketsParams.ACTIVE_COUNT.toString(), activeCount)
                .addParam(TicketsParams.INACTIVE_COUNT.toString(), inactiveCount);
    }

    /**
     * Each toString returns the key text passed to addParam.
     */
    public enum TicketsParams {
        ACTIVE_COUNT("quantidade_cupons_validos"),
        INACTIVE_COUNT("quantidade_cupons _invalidos");

        private final String text;

        TicketsParams(String s) {
            text = s;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
