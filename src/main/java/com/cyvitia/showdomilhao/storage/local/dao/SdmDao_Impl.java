/*
 * Implements the two SdmDao queries on a RoomDatabase. markAsRead reuses one
 * SharedSQLiteStatement: it acquires it, binds the id, runs the update in a transaction and
 * releases the statement in finally. getNotifications takes a pooled RoomSQLiteQuery, resolves
 * each column index once and builds one NotificationEntity per row. Its finally closes the cursor
 * and releases the query even when a row fails.
 */
package com.cyvitia.showdomilhao.storage.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvitia.showdomilhao.data.notification.database.NotificationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The SdmDao queries, in the form Room 2.2 generates them.
 */
public final class SdmDao_Impl implements SdmDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsRead;

  public SdmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Created once per DAO; each markAsRead acquires the compiled statement and gives it back
    // through release for the next call.
    this.__preparedStmtOfMarkAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification_table SET isRead = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void markAsRead(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRead.acquire();
    // SQLite placeholders count from 1, so the id fills the single ? of the UPDATE.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // setTransactionSuccessful runs only after executeUpdateDelete returns, so an update that
    // throws ends the transaction without committing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsRead.release(_stmt);
    }
  }

  @Override
  public List<NotificationEntity> getNotifications() {
    final String _sql = "SELECT * FROM notification_table ORDER BY created DESC";
    // 0 is the number of bound arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as returned instead of copying it, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException when its column is missing, so the read fails
      // before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationEntity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        // SQLite stores isRead as an integer and any non-zero value reads as true; e.g. the 1
        // written by markAsRead gives true.
        final boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
        final String _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpParams = _cursor.getString(_cursorIndexOfParams);
        final long _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item = new NotificationEntity(_tmpId,_tmpTitle,_tmpMessage,_tmpIsRead,_tmpType,_tmpParams,_tmpCreated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Close and release happen in finally, so they also run when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
