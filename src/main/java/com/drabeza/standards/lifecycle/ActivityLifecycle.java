/*
 * Forwards an activity's lifecycle callbacks to integrations held by the application singleton.
 * When hockeyAppIntegration is enabled, it also sets up an accelerometer shake listener that opens
 * the feedback screen. onCreate must run first, because it fetches the SensorManager and builds
 * the listener. onResume and onPause then register and unregister that listener only if the
 * manager was set. onStart and onStop go to kiwiIntegration, and onDestroy goes to
 * mixpanelIntegration.
 */
package com.drabeza.standards.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.drabeza.standards.app.MApplication;
import com.drabeza.standards.toolkit.ShakeEventListener;

public class ActivityLifecycle {

    private MApplication mApplication;
    /**
     * Stays null when the integration is disabled, and that null is the only flag onResume and
     * onPause check.
     */
    private SensorManager mSensorManager;
    private ShakeEventListener mShakeEventListener;

    public ActivityLifecycle() {
        mApplication = MApplication.getInstance();
    }

    public void onCreate(final Activity activity, Bundle savedInstanceBundle) {
        if (mApplication.hockeyAppIntegration.enabled) {
            mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

            // Shake Event Listener to Feedback Activity
            mShakeEventListener = new ShakeEventListener() {
                @Override
                public void onShake() {
                    mApplication.hockeyAppIntegration.showFeedbackActivity(activity);
                }
            };
        }

        mApplication.hockeyAppIntegration.onCreate(activity);
    }

    public void onStart(Activity activity) {
        mApplication.kiwiIntegration.onStart(activity);
    }

    public void onResume(Activity activity) {
        if (mSensorManager != null) {
            Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Uses normal delay, so shake detection runs only while the activity is in the
            // foreground.
            mSensorManager.registerListener(mShakeEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onPause(Activity activity) {
        if (mSensorManager != null) {
            // Pairs with the registration in onResume, so the sensor is not kept listening while
            // the activity is paused.
            mSensorManager.unregisterListener(mShakeEventListener);
        }

        mApplication.hockeyAppIntegration.onPause();
    }

    public void onStop(Activity activity) {
        mApplication.kiwiIntegration.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        mApplication.mixpanelIntegration.onDestroy();
    }

}
