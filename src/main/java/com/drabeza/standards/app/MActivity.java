/*
 * Base Activity that forwards each lifecycle callback to its own ActivityLifecycle instance,
 * passing itself as the activity. On create, start and resume, the framework method runs first and
 * the helper second. On pause, stop and destroy, the helper runs first and the framework method
 * last, so the helper always sees the activity while it is still set up.
 */
package com.drabeza.standards.app;

import android.app.Activity;
import android.os.Bundle;

import com.drabeza.standards.lifecycle.ActivityLifecycle;

/**
 * Default Activity for our App
 * Should extend this class instead of {@link android.app.Activity}
 */
public class MActivity extends Activity {

    private ActivityLifecycle mActivityLifecycle;

    public MActivity() {
        super();
        mActivityLifecycle = new ActivityLifecycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityLifecycle.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityLifecycle.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityLifecycle.onResume(this);
    }

    @Override
    protected void onPause() {
        mActivityLifecycle.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mActivityLifecycle.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mActivityLifecycle.onDestroy(this);
        super.onDestroy();
    }
}
