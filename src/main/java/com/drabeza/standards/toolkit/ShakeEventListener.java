/*
 * Counts accelerometer readings strong enough to be a shake and fires onShake once three fall
 * within one second of the first; the count and window start are per-instance state carried across
 * sensor callbacks.
 */
package com.drabeza.standards.toolkit;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that calls onShake when the device is shaken: the acceleration beyond
 * gravity passes the threshold a few times within a short window.
 */
public abstract class ShakeEventListener implements SensorEventListener {

    private static final float SHAKE_THRESHOLD = 2.5f * SensorManager.GRAVITY_EARTH;
    private static final int SHAKES_NEEDED = 3;
    private static final long SHAKE_WINDOW_MS = 1000;

    private int mShakeCount = 0;
    private long mFirstShakeTime = 0;

    public abstract void onShake();

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Vector magnitude minus gravity: a device at rest reads about 9.8 m/s², so force is near
        // zero, and a hit needs about 24.5 m/s² beyond that.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (force < SHAKE_THRESHOLD) {
            return;
        }
        long now = System.currentTimeMillis();
        // Hits at 0, 400 and 1500 ms restart the count at 1500, because 1500 is over 1000 ms past
        // the window start.
        if (mShakeCount == 0 || now - mFirstShakeTime > SHAKE_WINDOW_MS) {
            mFirstShakeTime = now;
            mShakeCount = 0;
        }
        mShakeCount++;
        if (mShakeCount >= SHAKES_NEEDED) {
            // Reset before calling onShake so the next shake starts a fresh count.
            mShakeCount = 0;
            onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
