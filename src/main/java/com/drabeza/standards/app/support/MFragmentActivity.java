/*
 * Base FragmentActivity that relays its six lifecycle callbacks to a per-instance
 * ActivityLifecycle helper, using the same call order as the AppCompat variant.
 */
package com.drabeza.standards.app.support;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.drabeza.standards.lifecycle.ActivityLifecycle;

public class MFragmentActivity extends FragmentActivity {

	private ActivityLifecycle mActivityLifecycle = new ActivityLifecycle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The helper follows super on create, start and resume, and precedes super on pause, stop
		// and destroy, so it acts while the activity is still in its earlier state.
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
