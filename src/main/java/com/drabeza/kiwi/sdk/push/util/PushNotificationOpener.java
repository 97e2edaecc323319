/*
 * Turns a tapped or silent push intent into a new intent for the host app. openNotification reads
 * the action and open-method extras, fills in defaults, then either starts an activity or sends a
 * broadcast. handleSilentNotification always broadcasts. Both new intents carry the original
 * extras and are limited to the app's own package.
 */
package com.drabeza.kiwi.sdk.push.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabeza.kiwi.sdk.push.model.NotificationOpenMethod;
import com.drabeza.kiwi.sdk.push.model.PushExtraKey;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class PushNotificationOpener {

    public static void openNotification(Context context, Intent intent) {
        String action = intent.getStringExtra(PushExtraKey.PUSH_ACTION.getValue());
        NotificationOpenMethod openMethod = NotificationOpenMethod.fromValue(intent.getStringExtra(PushExtraKey.NOTIFICATION_OPEN_METHOD.getValue()));

        // A missing or unrecognised open-method code falls back to starting an activity.
        if (openMethod == null) {
            openMethod = NotificationOpenMethod.START_ACTIVITY;
        }

        if (action != null) {
            KLog.d(PushNotificationOpener.class,"KIWI_SDK", "Action uri received: {0}.", action);
        } else {
            // The default action is the package name plus a fixed suffix, e.g.
            // com.example.app.KIWI_DEFAULT_OPEN_NOTIFICATION. Some activity must handle that
            // action, or startActivity throws.
            action = context.getPackageName() + ".KIWI_DEFAULT_OPEN_NOTIFICATION";
            KLog.d(PushNotificationOpener.class,"KIWI_SDK", "Did not receive any action uri. Will start default activity with intent action = {0}", action);
        }


        switch (openMethod) {
            case START_ACTIVITY:
                startActivityWithAction(context, action, intent.getExtras());
                break;
            case SEND_BROADCAST:
                sendBroadcastWithAction(context, action, intent.getExtras());
                break;
            default:
                KLog.d(PushNotificationOpener.class, "KIWI_SDK", "NotificationOpenMethod {0} will not be handled.", openMethod);
        }

    }

    private static void startActivityWithAction(Context context, String action, Bundle extras) {
        Intent newIntent = new Intent(action);
        newIntent.setPackage(context.getPackageName());
        // NEW_TASK allows starting an activity from a non-activity context such as a receiver.
        // SINGLE_TOP reuses the activity if it is already on top instead of stacking a copy.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        newIntent.putExtras(extras);

        context.startActivity(newIntent);
    }

    public static void handleSilentNotification(Context context, Intent intent) {
        String action = intent.getStringExtra(PushExtraKey.PUSH_ACTION.getValue());

        if (action != null) {
            KLog.d(PushNotificationOpener.class,"KIWI_SDK", "Action uri received: {0}.", action);
        } else {
            // Silent pushes use a different default suffix, so the app can tell them apart from
            // opened notifications.
            action = context.getPackageName() + ".KIWI_DEFAULT_SILENT_NOTIFICATION";
            KLog.d(PushNotificationOpener.class,"KIWI_SDK", "Did not receive any action uri. Will start broadcast with intent action = {0}", action);
        }

        sendBroadcastWithAction(context, action, intent.getExtras());
    }

    private static void sendBroadcastWithAction(Context context, String action, Bundle extras) {
        Intent newIntent = new Intent(action);
        // setPackage keeps the broadcast within the host app's own components.
        newIntent.setPackage(context.getPackageName());
        newIntent.putExtras(extras);

        context.sendBroadcast(newIntent);
    }
}
