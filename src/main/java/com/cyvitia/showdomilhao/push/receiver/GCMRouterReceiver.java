/*
 * Handles incoming push messages. It runs the base receiver first, then reads a JSON string under
 * the "data" extra and parses its "details" object. It then posts a notification whose text is the
 * "message" entry and whose tap opens SplashActivity with that raw JSON attached. A
 * NullPointerException anywhere in this path is caught and printed, so a malformed message shows
 * no notification.
 */
package com.cyvitia.showdomilhao.push.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.drabeza.kiwi.sdk.push.GCMBroadcastReceiver;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.splash.view.SplashActivity;

import java.util.Map;

/**
 * GCMRouterReceiver intercepts incoming push messages and shows a notification that opens the splash screen.
 */
public class GCMRouterReceiver extends GCMBroadcastReceiver {

    private static final String TAG = GCMRouterReceiver.class.getSimpleName();

    /**
     * Extra key under which the raw payload JSON reaches SplashActivity.
     */
    public static final String KEY_NOTIFICATION_PAYLOAD = "NOTIFICATION_PAYLOAD";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "Received push notification");
        try {
            super.onReceive(context, intent);
            // Null extras, a missing "data" string, or a missing "details" object all raise a
            // NullPointerException, which the catch below absorbs.
            notify(intent.getExtras(), context);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void notify(Bundle data, Context context) {
        String notificationPayload = data.getString("data");
        // Gson returns null for a null string, so a message without "data" fails at
        // payload.getDetail() below.
        Payload payload = new Gson().fromJson(notificationPayload, Payload.class);
        Intent splashIntent = new Intent(context, SplashActivity.class);
        splashIntent.putExtra("IS_PUSH_OPEN", true);
        splashIntent.putExtra(KEY_NOTIFICATION_PAYLOAD, notificationPayload);
        // The time cast to int keeps only its low 32 bits and may be negative. A new request code
        // per call keeps pending intents from separate pushes from replacing one another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), splashIntent, 0);
        NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(payload.getDetail().get("message"));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = notificationBuilder.build();
        // A time-based id gives each push its own notification instead of replacing the previous
        // one.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    class Payload {
        /**
         * Maps the JSON key "details" onto this field; other keys in the payload are ignored.
         */
        @SerializedName("details")
        private Map<String, String> detail;

        public Map<String, String> getDetail() {
            return detail;
        }
    }
}
