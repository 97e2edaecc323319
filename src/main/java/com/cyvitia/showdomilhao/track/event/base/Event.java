package com.cyvitia.showdomilhao.track.event.base;

import com.cyvitia.showdomilhao.core.log.ErrorLogger;
import com.cyvitia.showdomilhao.track.dito.DitoHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import br.com.dito.ditosdk.DitoSDK;
import br.com.dito.ditosdk.exception.DitoSDKException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tracking event, sent to Dito as a Dito event: its name is the action, its parameters the
 * data, and the outer parameters (the revenue of a sale) stand beside them.
 */
public abstract class Event {

    private static final String TAG = Event.class.getSimpleName();

    /**
     * LinkedHashMap keeps the order params were added; adding a key again replaces its value.
     */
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
        Gson gson = new Gson();
        // Outer params form the top level, and action and data are set after, so outer params
        // named "action" or "data" are overwritten.
        JsonObject event = gson.toJsonTree(outerParams).getAsJsonObject();
        event.addProperty("action", eventName().toString());
        event.add("data", gson.toJsonTree(params));
        try {
            // A DitoSDKException is logged, not thrown, so a failed send does not stop the caller.
            DitoSDK.track(DitoHelper.getInstance().ditoCredentials(), event, null);
        } catch (DitoSDKException e) {
            ErrorLogger.logException(TAG, "Error tracking " + eventName() + " on Dito SDK", e);
        }
    }
}
