package com.cyvitia.showdomilhao.track.event.base;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tracking event: a name, its parameters and the values sent beside them, written to the log
 * when sent.
 */
public abstract class Event {

    private static final String TAG = Event.class.getSimpleName();

    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, Object> outerParams = new LinkedHashMap<>();

    protected abstract EventName eventName();

    public Event addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * A value sent beside the parameters rather than among them (the revenue of a sale).
     */
    public Event addOuterParam(String key, Object value) {
        outerParams.put(key, value);
        return this;
    }

    public void send() {
        Log.i(TAG, eventName() + " " + params + " " + outerParams);
    }
}
