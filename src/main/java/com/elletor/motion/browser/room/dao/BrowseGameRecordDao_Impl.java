/*
 * Persists game browsing records in the SQLite table `BrowseGameRecord` through Room and reads
 * them back. The constructor builds the write statements once: an insert adapter, a delete-by-id
 * adapter, an update-by-id adapter and a shared delete-all statement. Each write method later
 * wraps its statement in a transaction. Each read method instead acquires a pooled query, maps
 * every cursor row to a BrowseGameRecord by column name, and closes the cursor and releases the
 * query in a finally block. Every method is blocking and first calls
 * assertNotSuspendingTransaction, so none may run inside a coroutine-suspending Room transaction.
 */
package com.elletor.motion.browser.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elletor.motion.browser.room.bean.BrowseGameRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class BrowseGameRecordDao_Impl implements BrowseGameRecordDao {
  /**
   * Database handle that every adapter, statement and query here runs against; it is the only
   * mutable resource the methods share.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BrowseGameRecord> __insertionAdapterOfBrowseGameRecord;

  private final EntityDeletionOrUpdateAdapter<BrowseGameRecord> __deletionAdapterOfBrowseGameRecord;

  private final EntityDeletionOrUpdateAdapter<BrowseGameRecord> __updateAdapterOfBrowseGameRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BrowseGameRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Positions 1 to 8 in bind must follow the column order in createQuery's column list.
    // Reordering one side without the other writes values into the wrong columns.
    this.__insertionAdapterOfBrowseGameRecord = new EntityInsertionAdapter<BrowseGameRecord>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, BrowseGameRecord value) {
        statement.bindString(1, value.getGameName());
        statement.bindString(2, value.getGameIconUrl());
        statement.bindString(3, value.getGameUrl());
        statement.bindLong(4, value.getTime());
        statement.bindLong(5, value.getUpdateTime());
        statement.bindLong(6, value.getPlayTime());
        statement.bindLong(7, value.getUserId());
        // The id is bound last and passed through nullif(?, 0) in the SQL. An id of 0 becomes
        // NULL, so SQLite assigns the next rowid; for example, a record built with id 0 is stored
        // with a fresh id. A record with id 7 is stored as 7, and if 7 already exists the insert
        // hits the primary key.
        statement.bindLong(8, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a conflicting row throw a constraint exception instead of being skipped
        // or replaced.
        return "INSERT OR ABORT INTO `BrowseGameRecord` (`gameName`,`gameIconUrl`,`gameUrl`,`time`,`updateTime`,`playTime`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }
    };
    this.__deletionAdapterOfBrowseGameRecord = new EntityDeletionOrUpdateAdapter<BrowseGameRecord>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, BrowseGameRecord value) {
        // Only the id is bound, so deletion matches on id alone; the other fields of the passed
        // record are ignored.
        statement.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `BrowseGameRecord` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfBrowseGameRecord = new EntityDeletionOrUpdateAdapter<BrowseGameRecord>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, BrowseGameRecord value) {
        statement.bindString(1, value.getGameName());
        statement.bindString(2, value.getGameIconUrl());
        statement.bindString(3, value.getGameUrl());
        statement.bindLong(4, value.getTime());
        statement.bindLong(5, value.getUpdateTime());
        statement.bindLong(6, value.getPlayTime());
        statement.bindLong(7, value.getUserId());
        statement.bindLong(8, value.getId());
        // The id is bound twice: position 8 is the SET value and position 9 is the WHERE key.
        // Because both hold the same value, a row keeps its id, and a record whose id matches no
        // row changes nothing without raising an error.
        statement.bindLong(9, value.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `BrowseGameRecord` SET `gameName` = ?,`gameIconUrl` = ?,`gameUrl` = ?,`time` = ?,`updateTime` = ?,`playTime` = ?,`userId` = ?,`id` = ? WHERE `id` = ?";
      }
    };
    // One compiled statement reused across deleteAll calls; callers must pair acquire with release
    // so it returns to the pool.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM browsegamerecord";
        return _query;
      }
    };
  }

  /**
   * All records in the varargs array are written in a single transaction. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written in
   * this call. An empty array commits nothing.
   */
  @Override
  public void insert(final BrowseGameRecord... browseGameRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrowseGameRecord.insert(browseGameRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the delete-by-id adapter for one record inside its own transaction; a missing id deletes
   * zero rows.
   */
  @Override
  public void delete(final BrowseGameRecord browseGameRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBrowseGameRecord.handle(browseGameRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each record by id inside one transaction, so a failure part way through rolls back the
   * earlier updates from the same call.
   */
  @Override
  public void update(final BrowseGameRecord... browseGameRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBrowseGameRecord.handleMultiple(browseGameRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally.
    // It therefore goes back to the pool even if beginning or ending the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row with no ORDER BY, so the list order is whatever SQLite yields; an empty
   * table gives an empty list, not null.
   */
  @Override
  public List<BrowseGameRecord> listAll() {
    final String _sql = "SELECT * FROM browsegamerecord";
    // Zero bind arguments; the pooled query object is handed back in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. This keeps the mapping
      // correct even if SELECT * returns columns in another order, and a missing column throws
      // here rather than mid-loop.
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfGameIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIconUrl");
      final int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameUrl");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is presized to the cursor's row count so adding rows does not regrow it.
      final List<BrowseGameRecord> _result = new ArrayList<BrowseGameRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BrowseGameRecord _item;
        final String _tmpGameName;
        // The text columns are checked for SQL NULL and mapped to a Java null; the long columns
        // below are read without a NULL check.
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGameIconUrl;
        if (_cursor.isNull(_cursorIndexOfGameIconUrl)) {
          _tmpGameIconUrl = null;
        } else {
          _tmpGameIconUrl = _cursor.getString(_cursorIndexOfGameIconUrl);
        }
        final String _tmpGameUrl;
        if (_cursor.isNull(_cursorIndexOfGameUrl)) {
          _tmpGameUrl = null;
        } else {
          _tmpGameUrl = _cursor.getString(_cursorIndexOfGameUrl);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Constructor arguments follow the entity's field order, with the id last, matching the
        // insert column list.
        _item = new BrowseGameRecord(_tmpGameName,_tmpGameIconUrl,_tmpGameUrl,_tmpTime,_tmpUpdateTime,_tmpPlayTime,_tmpUserId,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BrowseGameRecord> listAllByDesc() {
    // Rows come newest updateTime first; for example, values 100, 300 and 200 are returned as 300,
    // 200, 100. Rows with equal updateTime have no guaranteed relative order.
    final String _sql = "SELECT * FROM browsegamerecord ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfGameIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIconUrl");
      final int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameUrl");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<BrowseGameRecord> _result = new ArrayList<BrowseGameRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BrowseGameRecord _item;
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGameIconUrl;
        if (_cursor.isNull(_cursorIndexOfGameIconUrl)) {
          _tmpGameIconUrl = null;
        } else {
          _tmpGameIconUrl = _cursor.getString(_cursorIndexOfGameIconUrl);
        }
        final String _tmpGameUrl;
        if (_cursor.isNull(_cursorIndexOfGameUrl)) {
          _tmpGameUrl = null;
        } else {
          _tmpGameUrl = _cursor.getString(_cursorIndexOfGameUrl);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new BrowseGameRecord(_tmpGameName,_tmpGameIconUrl,_tmpGameUrl,_tmpTime,_tmpUpdateTime,_tmpPlayTime,_tmpUserId,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BrowseGameRecord queryRecordByUrl(final String url) {
    // Exact text match on gameUrl. LIMIT 1 returns at most one row, and if several rows share a
    // URL, which one is returned is not fixed by the query.
    final String _sql = "SELECT * FROM browsegamerecord WHERE gameUrl == (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The URL is bound as a parameter rather than concatenated into the SQL, so quotes in the URL
    // cannot alter the statement.
    _statement.bindString(_argIndex, url);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfGameIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIconUrl");
      final int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameUrl");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final BrowseGameRecord _result;
      // moveToFirst returns false on an empty result, which makes the method return null instead
      // of throwing; callers must handle null.
      if(_cursor.moveToFirst()) {
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGameIconUrl;
        if (_cursor.isNull(_cursorIndexOfGameIconUrl)) {
          _tmpGameIconUrl = null;
        } else {
          _tmpGameIconUrl = _cursor.getString(_cursorIndexOfGameIconUrl);
        }
        final String _tmpGameUrl;
        if (_cursor.isNull(_cursorIndexOfGameUrl)) {
          _tmpGameUrl = null;
        } else {
          _tmpGameUrl = _cursor.getString(_cursorIndexOfGameUrl);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new BrowseGameRecord(_tmpGameName,_tmpGameIconUrl,_tmpGameUrl,_tmpTime,_tmpUpdateTime,_tmpPlayTime,_tmpUserId,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Delegates to the body declared on the BrowseGameRecordDao interface and passes this instance,
   * so that body's database work runs through the methods above. doAction receives a Boolean
   * result.
   */
  @Override
  public void addRecord(final String gameUrl, final String gameIconUrl, final String gameName,
      final Function1<? super Boolean, Unit> doAction) {
    // Kotlin interface default method, delegated to its generated DefaultImpls
    BrowseGameRecordDao.DefaultImpls.addRecord(this, gameUrl, gameIconUrl, gameName, doAction);
  }

  /**
   * Returns an empty list because every mapped column is a String or a long and needs no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
