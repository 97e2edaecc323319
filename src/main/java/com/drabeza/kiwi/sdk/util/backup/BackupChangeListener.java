package com.drabeza.kiwi.sdk.util.backup;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Listener to the preference changes,
 * used to request backup if something changes
 *
 */
public class BackupChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * A single manager is kept for the listener's lifetime and reused for every preference change.
	 */
	private final BackupManager backupManager;


	public BackupChangeListener(Context context){
		backupManager  = new BackupManager(context);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Every key change requests a backup; the key and the new value are not inspected.
		backupManager.dataChanged();
	}

}
