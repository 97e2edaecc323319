package com.drabeza.kiwi.sdk.api.model;

/**
 * Event types by the id the server knows them by; CUSTOM is an event the app names.
 */
public enum EventType {
    /**
     * These ids identify the type to the server. Keep them when adding or reordering values.
     */
    CUSTOM(0), OPEN(1), PUSH_RECEIVED(2), PUSH_OPEN(3), CONTENT_AUDIENCE(4);

    private final Integer id;

    EventType(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
