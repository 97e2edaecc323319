/*
 * Sends c2dm RECEIVE broadcasts to the application and follows each one to a shown notification
 * and then to the activity its tap starts. A push with a data extra is handled by the app's
 * receiver, whose notification opens SplashActivity with the push flag and the raw payload. A push
 * with a message extra is handed through the SDK's receiver to GCMIntentService. The test runs
 * that service itself, because Robolectric only records started services.
 */
package com.cyvitia.showdomilhao.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cyvitia.showdomilhao.splash.view.SplashActivity;
import com.drabeza.kiwi.sdk.push.GCMIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandIn;

/** A remote push reaches the app's receiver, is shown and opens the splash; the SDK's own push too, through its NotificationReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aRemotePushIsShownAndOpensTheSplash() throws Exception {
        // The notification text is taken from details.message of this payload.
        String payload = "{\"details\":{\"message\":\"Nova rodada no ar!\"}}";
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data", payload);
        app.sendBroadcast(push);
        // Broadcasts are delivered on the main looper, so it is idled before the notification
        // manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Nova rodada no ar!", shadowOf(shown).getContentText());

        // Sending the notification's PendingIntent records the activity it starts on the
        // application's shadow.
        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(SplashActivity.KEY_IS_PUSH_OPEN, false));
        assertEquals(payload, opened.getStringExtra(GCMRouterReceiver.KEY_NOTIFICATION_PAYLOAD));
        // Each data source now reports a 60-second duration, so media the splash prepares can
        // load; setup then shows that the splash can be built from the push intent.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Robolectric.buildActivity(SplashActivity.class, opened).setup();
    }

    @Test
    public void aKiwiPushIsShownAndItsTapOpensTheSplash() throws Exception {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Sua vez de jogar!"));
        shadowOf(Looper.getMainLooper()).idle();
        // the SDK's receiver hands the push to its service, run here as Android runs a started service
        Intent handed = shadowOf(app).getAllStartedServices().stream()
                .filter(service -> service.getComponent().getClassName().equals(GCMIntentService.class.getName())).findFirst().get();
        // Runs the service with flags 0 and start id 1, as for a first start.
        Robolectric.buildIntentService(GCMIntentService.class, handed).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service shows its notification asynchronously, hence the wait.
        StandIn.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Sua vez de jogar!", shadowOf(shown).getContentText());

        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The opened intent is matched through the package manager, so the check holds whether or
        // not the intent names its component.
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }
}
