package com.drabeza.kiwi.sdk.event;

import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.api.model.Event;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.ObjectStringifier;
import com.drabeza.kiwi.sdk.util.action.KiwiAction;
import com.drabeza.kiwi.sdk.util.action.KiwiActionParameter;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * This class is responsible for broadcasting an event
 */
public class EventBroadcaster {

    /**
     * Process-wide instance, created lazily in getInstance.
     */
    private static EventBroadcaster instance;

    /**
     * Context of the application
     */
    private Context context;

    /**
     * Returns the single instance of the EventBroadcaster
     *
     * @param context Context of the application
     * @return The single instance of EventBroadcaster
     */
    public static synchronized EventBroadcaster getInstance(Context context) {

        if (instance == null){
            // Holds the application context so the singleton does not keep an Activity alive.
            instance = new EventBroadcaster(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Private constructor
     *
     * @param context Context of the Application
     */
    private EventBroadcaster(Context context) {

        this.context = context;
    }

    /**
     * Broadcasts an Event
     *
     * @param event Event to be broadcasted
     */
    public void broadcastEvent(Event event) {

        // Extras are keyed by KiwiActionParameter constant names, and receivers must read the same
        // names. The event type must be non-null here, and sendEvent checks that first.
        Intent intent = new Intent();
        intent.setAction(KiwiAction.KIWI_NOTIFICATION_EVENT.getAction(this.context));
        intent.putExtra(KiwiActionParameter.EVENT_TYPE.name(), event.getEventType().name());
        intent.putExtra(KiwiActionParameter.EVENT_NAME.name(), ObjectStringifier.stringify(event.getEventName()));
        intent.putExtra(KiwiActionParameter.PAYLOAD.name(), JsonUtils.writeValueAsString(event.getPayload()));

        // A failed broadcast is logged and swallowed, so sendEvent still goes on to store the
        // event.
        try {
            this.context.sendBroadcast(intent);
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error broadcasting intent for advise success install! message=" + e.getMessage(), e);
        }
    }

}
