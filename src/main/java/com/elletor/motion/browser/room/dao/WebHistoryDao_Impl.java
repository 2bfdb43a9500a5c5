/*
 * Stores and reads browsing-history rows of the WebHistory table through Room, mapping each
 * WebHistoryBean field to a column. The constructor prepares an insert adapter, a delete adapter,
 * an update adapter and a reusable delete-all statement, all tied to the same RoomDatabase. The
 * write methods wrap these in a transaction, while the read methods run a query, turn each cursor
 * row back into a bean and free the cursor and query in finally. The icon is the only field that
 * passes through a converter: a Bitmap becomes bytes on write and bytes become a Bitmap on read.
 * save and updateAllByUrl hand off to the interface's default bodies, passing this instance.
 */
package com.elletor.motion.browser.room.dao;

import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elletor.motion.browser.room.bean.WebHistoryBean;
import com.elletor.motion.browser.room.converters.BitmapConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WebHistoryDao_Impl implements WebHistoryDao {
  /**
   * Database that every adapter, statement and query in this class runs against, and that owns the
   * transactions the write methods open.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WebHistoryBean> __insertionAdapterOfWebHistoryBean;

  /**
   * One converter instance serves the insert and update binders and all three row readers, so
   * icons are encoded and decoded the same way everywhere.
   */
  private final BitmapConverters __bitmapConverters = new BitmapConverters();

  private final EntityDeletionOrUpdateAdapter<WebHistoryBean> __deletionAdapterOfWebHistoryBean;

  private final EntityDeletionOrUpdateAdapter<WebHistoryBean> __updateAdapterOfWebHistoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WebHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWebHistoryBean = new EntityInsertionAdapter<WebHistoryBean>(__db) {
      // Binds the seven values in the order of the INSERT column list. With the framework
      // statement, bindString throws on null, so token, url and title must be non-null here.
      @Override
      protected void bind(SupportSQLiteStatement stmt, WebHistoryBean entity) {
        stmt.bindLong(1, entity.getUserId());
        stmt.bindString(2, entity.getUserToken());
        stmt.bindString(3, entity.getWebUrl());
        stmt.bindString(4, entity.getWebTitle());
        final byte[] _tmp;
        // The icon column holds a blob, so the Bitmap is first encoded to bytes by the shared
        // converter.
        _tmp = __bitmapConverters.fromBitmap(entity.getWebIcon());
        stmt.bindBlob(5, _tmp);
        stmt.bindLong(6, entity.getCollectTime());
        stmt.bindLong(7, entity.getId());
      }

      // The key is written as nullif(id, 0). A bean with id 0 sends NULL and leaves the key for
      // the table to assign. A nonzero id such as 42 is written as 42, and OR REPLACE then
      // overwrites any row that already holds key 42.
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WebHistory` (`userId`,`userToken`,`webUrl`,`webTitle`,`webIcon`,`collectTime`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }
    };
    // Deletion matches on id alone; the other bean fields are not bound and play no part.
    this.__deletionAdapterOfWebHistoryBean = new EntityDeletionOrUpdateAdapter<WebHistoryBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, WebHistoryBean entity) {
        stmt.bindLong(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `WebHistory` WHERE `id` = ?";
      }
    };
    // Binds the seven SET values in column order, then binds the id a second time for the WHERE
    // clause.
    this.__updateAdapterOfWebHistoryBean = new EntityDeletionOrUpdateAdapter<WebHistoryBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, WebHistoryBean entity) {
        stmt.bindLong(1, entity.getUserId());
        stmt.bindString(2, entity.getUserToken());
        stmt.bindString(3, entity.getWebUrl());
        stmt.bindString(4, entity.getWebTitle());
        final byte[] _tmp;
        _tmp = __bitmapConverters.fromBitmap(entity.getWebIcon());
        stmt.bindBlob(5, _tmp);
        stmt.bindLong(6, entity.getCollectTime());
        stmt.bindLong(7, entity.getId());
        // Index 8 feeds WHERE `id` = ?, and index 7 sets id to that same value, so the row keeps
        // its key. A bean whose id matches no row changes nothing.
        stmt.bindLong(8, entity.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation undo this statement's change and raise an error,
        // rather than replacing or skipping rows.
        return "UPDATE OR ABORT `WebHistory` SET `userId` = ?,`userToken` = ?,`webUrl` = ?,`webTitle` = ?,`webIcon` = ?,`collectTime` = ?,`id` = ? WHERE `id` = ?";
      }
    };
    // Prepared once and reused across deleteAll calls through acquire and release. SQLite resolves
    // table names without regard to case, so the lower-case name here reaches the same table as
    // the adapters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM webhistory";
        return _query;
      }
    };
  }

  /**
   * Inserts every bean in one transaction. If one bind or insert throws, endTransaction runs
   * without the success mark and none of the beans are kept.
   */
  @Override
  public void insert(final WebHistoryBean... bean) {
    // Room's check that this blocking call is not made from inside a suspending transaction; every
    // method here runs it before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWebHistoryBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals the bean's id inside a transaction. An unknown id deletes
   * nothing and does not fail.
   */
  @Override
  public void delete(final WebHistoryBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWebHistoryBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update adapter once per bean inside one transaction, so a failure partway through
   * also rolls back the earlier updates.
   */
  @Override
  public void update(final WebHistoryBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWebHistoryBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table. The shared statement is acquired first and returned in the outer finally,
   * so it is released even when the delete or the transaction throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
   * Returns every row as a bean, in whatever order SQLite yields since there is no ORDER BY. An
   * empty table gives an empty list, not null.
   */
  @Override
  public List<WebHistoryBean> listAll() {
    final String _sql = "SELECT * FROM webhistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread outside any transaction. The cursor is closed and the
    // query released in finally, whether mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of yielding misplaced values.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
      final int _cursorIndexOfWebTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "webTitle");
      final int _cursorIndexOfWebIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "webIcon");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Capacity comes from the row count, so the list does not grow while it is filled.
      final List<WebHistoryBean> _result = new ArrayList<WebHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebHistoryBean _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        final String _tmpWebUrl;
        _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        final String _tmpWebTitle;
        _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
        final Bitmap _tmpWebIcon;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfWebIcon);
        // Reverses the write-side encoding, turning the stored blob back into a Bitmap through the
        // same converter.
        _tmpWebIcon = __bitmapConverters.toBitmap(_tmp);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new WebHistoryBean(_tmpUserId,_tmpUserToken,_tmpWebUrl,_tmpWebTitle,_tmpWebIcon,_tmpCollectTime,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by key. LIMIT 1 with moveToFirst returns that row, or null when no row has
   * the id, so callers must handle null.
   */
  @Override
  public WebHistoryBean queryHistoryById(final long id) {
    final String _sql = "SELECT * FROM webhistory WHERE id == (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
      final int _cursorIndexOfWebTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "webTitle");
      final int _cursorIndexOfWebIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "webIcon");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final WebHistoryBean _result;
      if(_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        final String _tmpWebUrl;
        _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        final String _tmpWebTitle;
        _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
        final Bitmap _tmpWebIcon;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfWebIcon);
        _tmpWebIcon = __bitmapConverters.toBitmap(_tmp);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new WebHistoryBean(_tmpUserId,_tmpUserToken,_tmpWebUrl,_tmpWebTitle,_tmpWebIcon,_tmpCollectTime,_tmpId);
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
   * Returns the first row whose webUrl equals url exactly, or null when none does. If several rows
   * share the url, which one comes first is not fixed, since there is no ORDER BY.
   */
  @Override
  public WebHistoryBean queryHistoryByUrl(final String url) {
    final String _sql = "SELECT * FROM webhistory WHERE webUrl == (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, url);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
      final int _cursorIndexOfWebTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "webTitle");
      final int _cursorIndexOfWebIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "webIcon");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final WebHistoryBean _result;
      if(_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        final String _tmpWebUrl;
        _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        final String _tmpWebTitle;
        _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
        final Bitmap _tmpWebIcon;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfWebIcon);
        _tmpWebIcon = __bitmapConverters.toBitmap(_tmp);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new WebHistoryBean(_tmpUserId,_tmpUserToken,_tmpWebUrl,_tmpWebTitle,_tmpWebIcon,_tmpCollectTime,_tmpId);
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
   * Unlike queryHistoryByUrl, collects every row with a matching webUrl rather than the first one,
   * and gives an empty list when there are none.
   */
  @Override
  public List<WebHistoryBean> allUrlBean(final String url) {
    final String _sql = "SELECT * FROM webhistory WHERE webUrl == (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, url);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
      final int _cursorIndexOfWebTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "webTitle");
      final int _cursorIndexOfWebIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "webIcon");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<WebHistoryBean> _result = new ArrayList<WebHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebHistoryBean _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        final String _tmpWebUrl;
        _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        final String _tmpWebTitle;
        _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
        final Bitmap _tmpWebIcon;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfWebIcon);
        _tmpWebIcon = __bitmapConverters.toBitmap(_tmp);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new WebHistoryBean(_tmpUserId,_tmpUserToken,_tmpWebUrl,_tmpWebTitle,_tmpWebIcon,_tmpCollectTime,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Delegates to the Kotlin interface's default implementation.
  @Override
  public void save(final String url, final long saveLong, final String titleStr, final Bitmap icon) {
    // This instance is passed in, so any DAO calls the default body makes run on the methods of
    // this class.
    WebHistoryDao.DefaultImpls.save(this, url, saveLong, titleStr, icon);
  }

  @Override
  public void updateAllByUrl(final String url, final String titleStr, final Bitmap icon) {
    WebHistoryDao.DefaultImpls.updateAllByUrl(this, url, titleStr, icon);
  }

  /**
   * Lists no classes, because the bitmap converter is created directly by the field above rather
   * than supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
