package com.cyvitia.showdomilhao.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.splash.view.SplashActivity;
import com.drabeza.kiwi.sdk.push.PushTokenCallback;
import com.drabeza.kiwi.sdk.push.PushTokenRegistrar;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A remote push reaches the app's receiver, is shown and opens the splash; a new push token is kept. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noGcmService() {
        GoogleCloudMessaging.setStandInRegistrationId(null);
    }

    @Test
    public void aRemotePushIsShownAndOpensTheSplash() throws Exception {
        String payload = "{\"details\":{\"message\":\"Nova rodada no ar!\"}}";
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data", payload);
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Nova rodada no ar!", shadowOf(shown).getContentText());

        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(SplashActivity.KEY_IS_PUSH_OPEN, false));
        assertEquals(payload, opened.getStringExtra(GCMRouterReceiver.KEY_NOTIFICATION_PAYLOAD));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Robolectric.buildActivity(SplashActivity.class, opened).setup();
    }

    @Test
    public void theTokenTheSdkRegistersIsKeptByTheApp() {
        GoogleCloudMessaging.setStandInRegistrationId("gcm-token-1");
        final String[] registered = new String[1];
        PushTokenRegistrar.register(app, "1234", new PushTokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                registered[0] = token;
            }

            @Override
            public void onTokenFailed() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("gcm-token-1", registered[0]);
        assertEquals("gcm-token-1", AppApplication.KIWI_PUSH_TOKEN);
    }
}
