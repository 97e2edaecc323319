package com.cyvitia.showdomilhao;

import android.app.Application;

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

    public static AppApplication getInstance() {
        return instance;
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
