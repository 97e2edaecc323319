package com.cyvitia.showdomilhao;

import android.app.Application;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.cyvitia.showdomilhao.baseActivity.AppEventHandler;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.timer.AppFakeTimerTicker;
import com.cyvitia.showdomilhao.core.timer.AppTimerTicker;

/**
 * The Application: holds the signed-in account's ids and the push token, starts the timers, and
 * pauses the theme music while the main screen is away.
 */
public class AppApplication extends Application implements AppEventHandler {

    public static String KIWI_USER_ID = "";
    public static String KIWI_ACCOUNT_ID = "";
    public static String KIWI_PUSH_TOKEN;

    private static AppApplication instance;

    private KiwiSDK kiwiSDK;

    public static AppApplication getInstance() {
        return instance;
    }

    /** The maker's SDK, built on first use from this application's context. */
    public synchronized KiwiSDK getKiwiSDK() {
        if (kiwiSDK == null) {
            kiwiSDK = KiwiSDKBuilder.create().withContext(this).build();
        }
        return kiwiSDK;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppTimerTicker.getInstance().init(this);
        AppFakeTimerTicker.getInstance().init(this);
    }

    @Override
    public void handleOnPause() {
        SDMAudioPlayer.stopThemeAudio();
    }

    @Override
    public void handleOnResume() {
        SDMAudioPlayer.playThemeAudio();
    }
}
