/*
 * Keeps one process-wide SQLite helper for the SDK database, whose tables are created and migrated
 * by EventRepository and then SyncBufferRepository. getInstance hands out the shared object built
 * on the application context, and deleteDatabase closes it and removes its file.
 */
package com.drabeza.kiwi.sdk.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drabeza.kiwi.sdk.event.repository.EventRepository;
import com.drabeza.kiwi.sdk.sync.buffer.repository.SyncBufferRepository;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.io.File;

public class LocalDatabaseHelper extends SQLiteOpenHelper {

    private static LocalDatabaseHelper instance;

    private File databaseFile;

    /**
     * Synchronized so that concurrent first callers build only one helper; using the application
     * context keeps the singleton from retaining the caller's own context.
     */
    public static synchronized LocalDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocalDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private LocalDatabaseHelper(Context context) {
        super(context, "KIWI_SDK_LOCAL", null, 3);
        databaseFile = context.getDatabasePath("KIWI_SDK_LOCAL");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        EventRepository.createTable(db);
        SyncBufferRepository.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        EventRepository.upgrade(db, oldVersion, newVersion);
        SyncBufferRepository.upgrade(db, oldVersion, newVersion);
    }

    /**
     * Left empty so that opening a file with a newer schema version keeps its data instead of
     * raising SQLiteOpenHelper's default exception.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteDatabase() {
    	try {
    		close();
    		databaseFile.delete();
    	} catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Delete database FAILED!", e);
    	}
    }

}
