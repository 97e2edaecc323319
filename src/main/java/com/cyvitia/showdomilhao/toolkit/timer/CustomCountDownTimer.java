package com.cyvitia.showdomilhao.toolkit.timer;

import android.os.CountDownTimer;

/**
 * Countdown of a given length in milliseconds that calls onTick at each interval and onFinish at
 * the end; cancel stops it without onFinish.
 */
public abstract class CustomCountDownTimer extends CountDownTimer {

    /**
     * Both arguments are milliseconds; the interval sets how often onTick runs.
     */
    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
