/*
 * Persists SyncBufferItems in the SQLite table sync_buffer through the shared LocalDatabaseHelper,
 * and keeps string settings in a private SharedPreferences file. Items enter through insertItem,
 * come back through findItems or findByType, and leave through deleteItem by row id. Each row
 * stores the type's enum name, the extras as JSON text and the insertion time. createTable and
 * upgrade are static and take the SQLiteDatabase directly, needing no instance.
 */
package com.drabeza.kiwi.sdk.sync.buffer.repository;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferItem;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferType;
import com.drabeza.kiwi.sdk.util.database.LocalDatabaseHelper;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.type.TypeReference;

public class SyncBufferRepository {

    private final static String TABLE_NAME = "sync_buffer";

    private LocalDatabaseHelper database;
    private final SharedPreferences preferences;
    private final ObjectMapper mapper;
    /**
     * Keeps Map<String, String> available at runtime so Jackson reads extras into that map type
     * instead of a raw one.
     */
    private TypeReference extraDataType = new TypeReference<Map<String, String>>() {};

    public SyncBufferRepository(Context context) {
        this.database = LocalDatabaseHelper.getInstance(context);
        this.preferences = context.getSharedPreferences("kiwi_syncbuffer_preferences", Context.MODE_PRIVATE);

        this.mapper = new ObjectMapper();
        // Unknown JSON properties are ignored on read, and null values are left out on write.
        this.mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        this.mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
    }

    public static void createTable(SQLiteDatabase db) {
        KLog.d(SyncBufferRepository.class, "KIWI_SDK", "Creating database...");
        StringBuilder queryBuilder = new StringBuilder();

        queryBuilder.append("CREATE TABLE ").append(TABLE_NAME).append("(")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("type").append(" STRING NOT NULL,")
                .append("extra_data").append(" STRING NULL,")
                .append("inserted_time").append(" INTEGER NOT NULL")
                .append(");");

        db.execSQL(queryBuilder.toString());
        KLog.d(SyncBufferRepository.class, "KIWI_SDK", "Database created.");
    }

    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases at version 2 or earlier get the table created; for any later old version the
        // table is left unchanged and only log lines are written.
        if (oldVersion <= 2) {
            createTable(db);
        } else {
            KLog.d(SyncBufferRepository.class, "KIWI_SDK", "Upgrading database...");
            KLog.d(SyncBufferRepository.class, "KIWI_SDK", "Database upgraded.");
        }
    }

    public Set<SyncBufferItem> findItems(int maxNumber) {
        KLog.d(this, "KIWI_SDK", "findSyncBufferItems");
        // Because SyncBufferItem.equals compares only the type, this set keeps the first row read
        // for each type. Fewer items than maxNumber can come back even when more rows exist.
        Set<SyncBufferItem> itemSet = new HashSet<>();

        Cursor cursor = null;

        try {
            SQLiteDatabase db = database.getReadableDatabase();

            String sql = "SELECT * FROM " + TABLE_NAME + " LIMIT ?";

            // maxNumber is bound as a string parameter for LIMIT, e.g. getLoadLimit() gives "100".
            cursor = db.rawQuery(sql, new String[]{String.valueOf(maxNumber)});

            if (cursor.moveToFirst()) {
                do {
                    // Unknown type text becomes INVALID through getByName, and NULL or unreadable
                    // extra_data becomes a null map without failing the row.
                    SyncBufferItem syncBufferItem = new SyncBufferItem().withId(cursor.getInt(cursor.getColumnIndex("_id")))
                            .withSyncBufferType(SyncBufferType.getByName(cursor.getString(cursor.getColumnIndex("type"))))
                            .withInsertedTime(cursor.getLong(cursor.getColumnIndex("inserted_time")))
                            .withExtraData(parseExtraData(cursor.getString(cursor.getColumnIndex("extra_data"))));

                    itemSet.add(syncBufferItem);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            KLog.e(this, "KIWI_SDK", "findSyncBufferItems FAILED. message={0}", e.getMessage(), e);
            // A database error returns null, while any other error falls through to return the
            // items gathered so far.
            return null;

        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "findSyncBufferItems - Error occurred. message={0}", e.getMessage(), e);

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return itemSet;
    }

    public int deleteItem(Integer syncBufferItemId) {
        KLog.d(this, "KIWI_SDK", "delete - syncBufferItemId: {0}", syncBufferItemId);

        int deletedRows = 0;

        // Obtained outside the try, so a failure opening the database reaches the caller instead
        // of returning 0.
        SQLiteDatabase db = database.getWritableDatabase();

        try {
            // Yields 1 for an existing id and 0 when none matches; a null id makes the clause _id
            // = null, which matches no row.
            deletedRows = db.delete(TABLE_NAME, "_id = " + syncBufferItemId, null);

        } catch (SQLiteException e) {
            KLog.e(this, "KIWI_SDK", "delete syncBufferItem FAILED. Deleting DB.", e);
            // After the helper's deleteDatabase call, 0 is returned.
            database.deleteDatabase();

        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "delete syncBufferItem - Error occurred. message={0}", e.getMessage(), e);

        } finally {
            if (db != null && db.isOpen()) {
            }
        }

        return deletedRows;
    }

    public SyncBufferItem findByType(SyncBufferType type) {

        KLog.d(this, "KIWI_SDK", "findSyncBufferByType - syncBufferType: {0}", type);
        // Stays null when no row matches, on any error, or when type is null, since type.name()
        // then throws inside the try.
        SyncBufferItem item = null;

        Cursor cursor = null;

        try {
            SQLiteDatabase db = database.getReadableDatabase();

            // The quoted enum name matches the text insertItem stored, and LIMIT 1 returns a
            // single row even if several share the type.
            String sql = "SELECT * FROM " + TABLE_NAME
                    + " WHERE type = \'" + type.name() + "\'"
                    + " LIMIT 1";

            cursor = db.rawQuery(sql, new String[]{});

            if (cursor.moveToFirst()) {
                item = new SyncBufferItem().withId(cursor.getInt(cursor.getColumnIndex("_id")))
                        .withSyncBufferType(SyncBufferType.getByName(cursor.getString(cursor.getColumnIndex("type"))))
                        .withInsertedTime(cursor.getLong(cursor.getColumnIndex("inserted_time")))
                        .withExtraData(parseExtraData(cursor.getString(cursor.getColumnIndex("extra_data"))));
            }
        } catch (SQLiteException e) {
            KLog.e(this, "KIWI_SDK", "findSyncBufferByType FAILED. message={0}", e.getMessage(), e);

        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "findSyncBufferByType - Error occurred. message={0}", e.getMessage(), e);

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return item;
    }

    public int insertItem(SyncBufferItem syncBufferItem) {
        KLog.d(this, "KIWI_SDK", "insertSyncBufferItem");

        int itemId = -1;

        SQLiteDatabase db = database.getWritableDatabase();

        try {
            ContentValues cv = new ContentValues();
            // The item's id and insertedTime are ignored, since SQLite assigns _id and the current
            // time is stored. A null type throws inside the try and leaves -1.
            cv.put("type", syncBufferItem.getSyncBufferType().name());
            cv.put("extra_data", serializeExtraData(syncBufferItem.getExtraData()));
            cv.put("inserted_time", System.currentTimeMillis());

            // insert returns the new row id as a long, or -1 on failure, and it is narrowed to int
            // here.
            itemId = Long.valueOf(db.insert(TABLE_NAME, null, cv)).intValue();

        } catch (SQLiteException e) {
            KLog.e(this, "KIWI_SDK", "insertSyncBufferItem FAILED. Deleting DB. message={0}", e.getMessage(), e);
            database.deleteDatabase();

        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "insertSyncBufferItem - Error occurred. message={0}", e.getMessage(), e);

        } finally {
            if (db != null && db.isOpen()) {
            }
        }

        return itemId;
    }

    private Map<String, String> parseExtraData(String extraDataStr) {
        // Null input and unparseable JSON both give a null map; errors are logged, not thrown.
        Map<String, String> data = null;
        if (extraDataStr != null) {
            try {
                data = mapper.readValue(extraDataStr, extraDataType);
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "Error reading extraData! message={0}", e.getMessage(), e);
            }
        }
        return data;
    }

    private String serializeExtraData(Map<String, String> extraData) {
        // A null map is stored as a NULL extra_data column; e.g. {k=v} becomes {"k":"v"}.
        String extraDataStr = null;
        if (extraData != null) {
            try {
                extraDataStr = mapper.writeValueAsString(extraData);
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "Error reading extraData! message={0}", e.getMessage(), e);
            }
        }
        return extraDataStr;
    }

    public String getPreference(String name) {
        // Returns null when the key was never set.
        return preferences.getString(name, null);
    }

    public void setPreference(String name, String value) {
        // apply() writes to disk in the background but updates the in-memory value at once, so an
        // immediate getPreference sees it.
        preferences.edit().putString(name, value).apply();
    }

}
