/*
 * Carries only an event name with no parameters. sendEvent sends it at once, and eventWithName
 * returns it for the caller to fill or send later. Because the constructor is protected, outside
 * callers go through these two factories.
 */
package com.cyvitia.showdomilhao.track.event;

import com.cyvitia.showdomilhao.track.event.base.Event;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class SimpleEvent extends Event {

    protected EventName eventName;

    @Override
    protected EventName eventName() {
        return eventName;
    }

    protected SimpleEvent(EventName eventName)
    {
        this.eventName = eventName;
    }

    public static void sendEvent(EventName eventName)
    {
        SimpleEvent simpleEvent =  new SimpleEvent(eventName);

        simpleEvent.send();
    }

    public static SimpleEvent eventWithName(EventName eventName)
    {
        return new SimpleEvent(eventName);
    }
}
