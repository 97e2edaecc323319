/*
 * Supplies a Room database that holds a single table, notification_table, and hands out one lazily
 * built SdmDao. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks
 * that table against the expected column layout, then builds the SQLite helper through the
 * configuration's factory. The invalidation tracker watches the same table so observers hear of
 * its changes. clearAllTables empties the table inside a transaction, then checkpoints the log and
 * vacuums the file.
 */
package com.cyvitia.showdomilhao.data.base.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.cyvitia.showdomilhao.storage.local.dao.SdmDao;
import com.cyvitia.showdomilhao.storage.local.dao.SdmDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

final public class SDMDatabase_Impl extends SDMDatabase {
  /**
   * Volatile so that the unlocked null check in getSdmDao sees an instance fully published by
   * another thread.
   */
  private volatile SdmDao notificationDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only notification_table is tracked, so a new table would also need adding to
    // createAllTables, dropAllTables, validateMigration and clearAllTables.
    return new InvalidationTracker(this, "notification_table");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // This column list must match the one in validateMigration, or every open after a
        // migration fails that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `type` TEXT NOT NULL, `params` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, so running creation again does not add a
        // second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fce8eeb7359fd42b3b090c0364ba0fda\")");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `notification_table`");
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker is initialized, because the tracker's setup runs
        // on this same database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Expected shape: seven NOT NULL columns, with id at primary-key position 1 and no foreign
        // keys or indices.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsNotificationTable = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsNotificationTable.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotificationTable.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsNotificationTable.put("message", new androidx.room.util.TableInfo.Column("message", "TEXT", true, 0));
        _columnsNotificationTable.put("isRead", new androidx.room.util.TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsNotificationTable.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0));
        _columnsNotificationTable.put("params", new androidx.room.util.TableInfo.Column("params", "TEXT", true, 0));
        _columnsNotificationTable.put("created", new androidx.room.util.TableInfo.Column("created", "INTEGER", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysNotificationTable = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesNotificationTable = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoNotificationTable = new androidx.room.util.TableInfo("notification_table", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
        final androidx.room.util.TableInfo _existingNotificationTable = androidx.room.util.TableInfo.read(_db, "notification_table");
        // Any mismatch, such as a missing column or a changed type or nullability, aborts the open
        // and prints both layouts.
        if (! _infoNotificationTable.equals(_existingNotificationTable)) {
          throw new IllegalStateException("Migration didn't properly handle notification_table(com.cyvitia.showdomilhao.data.notification.database.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationTable + "\n"
                  + " Found:\n" + _existingNotificationTable);
        }
      }
    }, "fce8eeb7359fd42b3b090c0364ba0fda", "23ab86a092104a8b7fa04bd85d19f85b");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the delete and the VACUUM block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notification_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so that a full WAL checkpoint writes the deletion into the main
      // file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SdmDao getSdmDao() {
    // Double-checked locking: once the DAO is built, the fast path skips the lock, and the second
    // check stops two threads from each creating an SdmDao_Impl.
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new SdmDao_Impl(this);
        }
        return notificationDao;
      }
    }
  }
}
