/*
 * Base AppCompatActivity that relays its create, start, resume, pause, stop and destroy callbacks
 * to its own ActivityLifecycle helper.
 */
package com.drabeza.standards.app.support;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drabeza.standards.lifecycle.ActivityLifecycle;

public class MAppCompatActivity extends AppCompatActivity {

    /**
     * Created with the activity object, so each activity instance has its own helper.
     */
    private ActivityLifecycle mActivityLifecycle = new ActivityLifecycle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On the way up, super runs first, so the helper acts after the base class has handled the
        // event.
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
        // On the way down, the helper runs before super, while the activity has not yet left its
        // earlier state.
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
