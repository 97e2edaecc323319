/*
 * Stores events that are waiting to be sent in a SQLite table keyed by each event's sequential id,
 * and hands out those ids from a counter in shared preferences. insert writes one record as JSON
 * with its storage time. findEvents reads back up to a given number of records, with the lowest
 * ids first. deleteEventsUpTo drops every row up to an id, and deleteEventsOlderThan drops rows by
 * storage time.
 */
package com.drabeza.kiwi.sdk.event.repository;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeza.kiwi.sdk.event.model.EventRecord;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.database.LocalDatabaseHelper;
import com.drabeza.kiwi.sdk.util.log.KLog;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Events waiting to be sent, one row each: the record as JSON, its sequential id and the time it
 * was stored.
 */
public class EventRepository {

    private final static String TABLE_NAME = "event";
    private final LocalDatabaseHelper database;
    private final SharedPreferences preferences;

    public EventRepository(Context context) {
        this.database = LocalDatabaseHelper.getInstance(context);
        // The counter lives in preferences, not in the table, so deleting rows never resets it.
        this.preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    public static void createTable(SQLiteDatabase db) {
        // sequential_id is the INTEGER PRIMARY KEY, so a second row with the same id fails to
        // insert, and insert then returns false.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "("
                + "sequential_id INTEGER PRIMARY KEY,"
                + "record STRING NOT NULL,"
                + "inserted_time INTEGER NOT NULL"
                + ");");
    }

    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Creates the table only when the old version is below 1; higher versions make no change
        // here.
        if (oldVersion < 1) {
            createTable(db);
        }
    }

    /**
     * Synchronized and read-then-write, so two calls on the same instance never get the same id.
     * The first id is 1 (default 0 plus 1); a stored 41 yields 42 and stores 42.
     */
    public synchronized Integer getNextSequentialEventId() {
        int next = preferences.getInt("sequential_event_id", 0) + 1;
        // commit writes to disk before returning, so the id is saved before the caller uses it.
        preferences.edit().putInt("sequential_event_id", next).commit();
        return next;
    }

    public boolean insert(EventRecord record) {
        try {
            ContentValues values = new ContentValues();
            // The row key is the record's own sequential id, not one chosen by the database.
            values.put("sequential_id", record.getSequentialEventId());
            values.put("record", JsonUtils.writeValueAsString(record));
            // This is the storage time, which deleteEventsOlderThan compares against, not the
            // event's own time.
            values.put("inserted_time", System.currentTimeMillis());
            // SQLiteDatabase.insert returns -1 on failure, such as a duplicate key; that becomes
            // false.
            return database.getWritableDatabase().insert(TABLE_NAME, null, values) != -1;
        } catch (Exception e) {
            // A JSON or database exception is logged and reported as false; the caller never sees
            // it.
            KLog.e(this, "KIWI_SDK", "Error inserting event {0}", record, e);
            return false;
        }
    }

    /**
     * The oldest events first, at most maxNumber of them.
     */
    public SortedSet<EventRecord> findEvents(int maxNumber) {
        // The TreeSet orders by EventRecord's own compareTo, not by query order, and records that
        // compare equal collapse into one.
        SortedSet<EventRecord> events = new TreeSet<>();
        // Sorted by sequential_id ascending with LIMIT maxNumber; with 120 rows and 50 asked, the
        // 50 lowest ids come back. The cursor is closed by try-with-resources.
        try (Cursor cursor = database.getReadableDatabase().query(TABLE_NAME, new String[]{"record"},
                null, null, null, null, "sequential_id", String.valueOf(maxNumber))) {
            while (cursor.moveToNext()) {
                EventRecord record = JsonUtils.readValue(cursor.getString(0), EventRecord.class);
                // A row that readValue returns null for is skipped, so fewer than maxNumber
                // records can come back.
                if (record != null) {
                    events.add(record);
                }
            }
        } catch (Exception e) {
            // A failure part-way through returns the records gathered so far instead of throwing.
            KLog.e(this, "KIWI_SDK", "Error reading events", e);
        }
        return events;
    }

    /**
     * Deletes the events up to and including the given sequential id.
     */
    public int deleteEventsUpTo(Integer sequentialEventId) {
        // Returns the number of rows removed; with ids 5 to 9 stored, deleting up to 7 removes
        // three. Database errors are not caught here.
        return database.getWritableDatabase().delete(TABLE_NAME, "sequential_id <= ?",
                new String[]{String.valueOf(sequentialEventId)});
    }

    public int deleteEventsOlderThan(long timeMillis) {
        // The comparison is strict, so a row stored exactly at timeMillis is kept; timeMillis must
        // use the same System.currentTimeMillis clock as inserted_time.
        return database.getWritableDatabase().delete(TABLE_NAME, "inserted_time < ?",
                new String[]{String.valueOf(timeMillis)});
    }
}
