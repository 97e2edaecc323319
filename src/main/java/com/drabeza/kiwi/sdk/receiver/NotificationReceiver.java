/*
 * Handles a tapped push notification: it records a PUSH_OPEN event, then opens the notification
 * through PushNotificationOpener. Both steps share one try block, so an exception while tracking
 * skips the opening and is only logged.
 */
package com.drabeza.kiwi.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabeza.kiwi.sdk.api.model.Event;
import com.drabeza.kiwi.sdk.api.model.EventType;
import com.drabeza.kiwi.sdk.event.EventTracker;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.push.util.PushNotificationOpener;
import com.drabeza.kiwi.sdk.util.ObjectStringifier;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.push.PushMediaParser;

public class NotificationReceiver extends BroadcastReceiver {

	public static final String TAG = "KIWI_SDK";

    @Override
    public void onReceive(Context context, Intent intent) {
        KLog.d(this, TAG, "Open notification called. Extras: {0}", intent.getExtras());
        try {
            trackPushOpen(context, intent);

            PushNotificationOpener.openNotification(context, intent);
        } catch (Exception e) {
            KLog.e(this, TAG, "Error while trying to start activity . Extras: {0}. message: {1}", intent.getExtras(), e.getMessage(), e);
        }
    }

    private void trackPushOpen(Context context, Intent intent) {
        Event event = new Event().withEventType(EventType.PUSH_OPEN);

        Bundle extras = intent.getExtras();

        // Every extra becomes a payload entry with its value stringified, so the event mirrors the
        // full push bundle, including the action and open-method keys.
        for (String key : extras.keySet()) {
            event.addToPayload(key, ObjectStringifier.stringify(extras.get(key)));
        }

        // Media info is attached only when the parser finds it in the intent.
        MediaInfo media = PushMediaParser.extractMediaInfo(intent);
        if (media != null) {
            event.setEventMediaInfo(media);
        }

        EventTracker.getInstance(context).sendEvent(event);
    }

}
