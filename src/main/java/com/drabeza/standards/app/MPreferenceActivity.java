/*
 * PreferenceActivity base that relays each lifecycle step to a private ActivityLifecycle helper.
 * The helper is told after super on create, start and resume, and before super on pause, stop and
 * destroy.
 */
package com.drabeza.standards.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.drabeza.standards.lifecycle.ActivityLifecycle;

/**
 * Default PreferenceActivity for our App
 * Should extend this class instead of {@link android.preference.PreferenceActivity}
 */
public class MPreferenceActivity extends PreferenceActivity {

	private ActivityLifecycle mActivityLifecycle;

	public MPreferenceActivity() {
		super();
		mActivityLifecycle = new ActivityLifecycle();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the helper sees the activity once the framework has set it
		// up.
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
