/*
 * Declares an event type with no fields, so only its class identifies it.
 */
package com.cyvitia.showdomilhao.questions.events;

public class OnStopTimeEvent {
    public OnStopTimeEvent() {
    }
}
