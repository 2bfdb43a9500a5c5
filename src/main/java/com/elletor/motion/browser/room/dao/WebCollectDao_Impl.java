/*
 * Stores and reads saved web pages, each row holding a user id, token, URL, title, icon, collect
 * time and id, in the WebCollect table of a RoomDatabase. The constructor builds one insert, one
 * delete, one update and one shared delete-all statement, and each write method runs its statement
 * inside its own transaction so a batch is kept whole or not at all. Read methods run a SELECT,
 * look up column positions by name and build a WebCollectBean per row, turning the stored icon
 * blob back into a Bitmap. The four helpers near the end pass this object to
 * WebCollectDao.DefaultImpls, so their logic can call back into these queries.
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

import com.elletor.motion.browser.room.bean.WebCollectBean;
import com.elletor.motion.browser.room.converters.BitmapConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WebCollectDao_Impl implements WebCollectDao {
  // Shared by every path: fromBitmap turns the icon into bytes when inserting or updating, and
  // toBitmap turns the stored blob back into a Bitmap on each read.
  private final BitmapConverters __bitmapConverters = new BitmapConverters();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WebCollectBean> __insertionAdapterOfWebCollectBean;

  private final EntityDeletionOrUpdateAdapter<WebCollectBean> __deletionAdapterOfWebCollectBean;

  private final EntityDeletionOrUpdateAdapter<WebCollectBean> __updateAdapterOfWebCollectBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WebCollectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO and reused by insert; bind below must fill placeholders in the same order
    // as the column list in the query.
    this.__insertionAdapterOfWebCollectBean = new EntityInsertionAdapter<WebCollectBean>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique key, such as an existing id,
        // instead of failing. nullif(?, 0) binds an id of 0 as NULL and any other id as given, so
        // a bean with id 0 does not store the literal 0.
        return "INSERT OR REPLACE INTO `WebCollect` (`userId`,`userToken`,`webUrl`,`webTitle`,`webIcon`,`collectTime`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WebCollectBean value) {
        // Positions follow the column list: 1 userId, 2 userToken, 3 webUrl, 4 webTitle, 5
        // webIcon, 6 collectTime, 7 id.
        stmt.bindLong(1, value.getUserId());
        stmt.bindString(2, value.getUserToken());
        stmt.bindString(3, value.getWebUrl());
        stmt.bindString(4, value.getWebTitle());
        // The icon is stored as a blob, so it passes through the shared converter before binding.
        stmt.bindBlob(5, __bitmapConverters.fromBitmap(value.getWebIcon()));
        stmt.bindLong(6, value.getCollectTime());
        stmt.bindLong(7, value.getId());
      }
    };
    // Deletes match on id alone; the other fields of the bean are ignored, and an id with no
    // matching row deletes nothing.
    this.__deletionAdapterOfWebCollectBean = new EntityDeletionOrUpdateAdapter<WebCollectBean>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `WebCollect` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WebCollectBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWebCollectBean = new EntityDeletionOrUpdateAdapter<WebCollectBean>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT stops the statement on a constraint clash. id appears twice, in SET and in
        // WHERE.
        return "UPDATE OR ABORT `WebCollect` SET `userId` = ?,`userToken` = ?,`webUrl` = ?,`webTitle` = ?,`webIcon` = ?,`collectTime` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WebCollectBean value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindString(2, value.getUserToken());
        stmt.bindString(3, value.getWebUrl());
        stmt.bindString(4, value.getWebTitle());
        stmt.bindBlob(5, __bitmapConverters.fromBitmap(value.getWebIcon()));
        stmt.bindLong(6, value.getCollectTime());
        // Slots 7 and 8 both take getId(), so the row is found by its id and the id is rewritten
        // to the same value. For example, id 5 gives SET id = 5 WHERE id = 5.
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getId());
      }
    };
    // A single statement object reused across calls; deleteAll must acquire it and release it
    // after each use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so webcollect names the same table as `WebCollect`
        // above.
        final String _query = "DELETE FROM webcollect";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WebCollectBean... webCollectBean) {
    // Rejects this blocking call when made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are inserted within one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back. An
      // empty array commits nothing.
      __insertionAdapterOfWebCollectBean.insert(webCollectBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WebCollectBean webCollectBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most the one row whose id matches the bean.
      __deletionAdapterOfWebCollectBean.handle(webCollectBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WebCollectBean... webCollectBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates every bean in one transaction; a failure on any of them rolls back the earlier
      // ones too.
      __updateAdapterOfWebCollectBean.handleMultiple(webCollectBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts. The outer finally hands it back
    // even when the delete throws, so later calls can reuse it.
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

  @Override
  public List<WebCollectBean> listAll() {
    // With no ORDER BY, rows come back in whatever order SQLite scans them. An empty table yields
    // an empty list, not null.
    final String _sql = "SELECT * FROM webcollect";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor rather than a copied one, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved once by name, so the column order that SELECT * returns does not
      // matter; a missing column throws before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
      final int _cursorIndexOfWebTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "webTitle");
      final int _cursorIndexOfWebIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "webIcon");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the row count up front, so adding every row never grows the list.
      final List<WebCollectBean> _result = new ArrayList<WebCollectBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WebCollectBean _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        // Text columns are checked for NULL first so a missing value stays null in the bean
        // instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfUserToken)) {
          _tmpUserToken = null;
        } else {
          _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        }
        final String _tmpWebUrl;
        if (_cursor.isNull(_cursorIndexOfWebUrl)) {
          _tmpWebUrl = null;
        } else {
          _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        }
        final String _tmpWebTitle;
        if (_cursor.isNull(_cursorIndexOfWebTitle)) {
          _tmpWebTitle = null;
        } else {
          _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
        }
        final Bitmap _tmpWebIcon;
        final byte[] _tmp;
        // A NULL icon passes null to toBitmap; otherwise the raw bytes are handed over for
        // decoding.
        if (_cursor.isNull(_cursorIndexOfWebIcon)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfWebIcon);
        }
        _tmpWebIcon = __bitmapConverters.toBitmap(_tmp);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Constructor arguments follow the same order as the insert columns: userId, token, URL,
        // title, icon, time, id.
        _item = new WebCollectBean(_tmpUserId,_tmpUserToken,_tmpWebUrl,_tmpWebTitle,_tmpWebIcon,_tmpCollectTime,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released back to Room's pool even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WebCollectBean queryHistoryById(final long id) {
    // LIMIT 1 with moveToFirst means at most one row is read, and the method returns null when no
    // row has that id.
    final String _sql = "SELECT * FROM webcollect WHERE id == (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are 1-based, so index 1 fills the single ? in the query.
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
      final WebCollectBean _result;
      // Only the first row is mapped; with no match the else branch returns null, so callers must
      // handle a missing record.
      if(_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        if (_cursor.isNull(_cursorIndexOfUserToken)) {
          _tmpUserToken = null;
        } else {
          _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        }
        final String _tmpWebUrl;
        if (_cursor.isNull(_cursorIndexOfWebUrl)) {
          _tmpWebUrl = null;
        } else {
          _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        }
        final String _tmpWebTitle;
        if (_cursor.isNull(_cursorIndexOfWebTitle)) {
          _tmpWebTitle = null;
        } else {
          _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
        }
        final Bitmap _tmpWebIcon;
        final byte[] _tmp;
        if (_cursor.isNull(_cursorIndexOfWebIcon)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfWebIcon);
        }
        _tmpWebIcon = __bitmapConverters.toBitmap(_tmp);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new WebCollectBean(_tmpUserId,_tmpUserToken,_tmpWebUrl,_tmpWebTitle,_tmpWebIcon,_tmpCollectTime,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WebCollectBean queryHistoryByUrl(final String url) {
    // Matches the whole URL string. If several rows share a URL, LIMIT 1 without ORDER BY returns
    // whichever one SQLite reads first.
    final String _sql = "SELECT * FROM webcollect WHERE webUrl == (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The URL is bound as text, so the value is never spliced into the SQL string.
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
      final WebCollectBean _result;
      if(_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        if (_cursor.isNull(_cursorIndexOfUserToken)) {
          _tmpUserToken = null;
        } else {
          _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        }
        final String _tmpWebUrl;
        if (_cursor.isNull(_cursorIndexOfWebUrl)) {
          _tmpWebUrl = null;
        } else {
          _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        }
        final String _tmpWebTitle;
        if (_cursor.isNull(_cursorIndexOfWebTitle)) {
          _tmpWebTitle = null;
        } else {
          _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
        }
        final Bitmap _tmpWebIcon;
        final byte[] _tmp;
        if (_cursor.isNull(_cursorIndexOfWebIcon)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfWebIcon);
        }
        _tmpWebIcon = __bitmapConverters.toBitmap(_tmp);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new WebCollectBean(_tmpUserId,_tmpUserToken,_tmpWebUrl,_tmpWebTitle,_tmpWebIcon,_tmpCollectTime,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WebCollectBean> allUrlBean(final String url) {
    // Unlike queryHistoryByUrl there is no LIMIT, so every saved row for the URL is returned, for
    // example duplicates left by repeated inserts. When nothing matches, the list is empty.
    final String _sql = "SELECT * FROM webcollect WHERE webUrl == (?)";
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
      // Rows are mapped the same way as in listAll, so a change to the bean's fields must be
      // mirrored in all four read methods.
      final List<WebCollectBean> _result = new ArrayList<WebCollectBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WebCollectBean _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        if (_cursor.isNull(_cursorIndexOfUserToken)) {
          _tmpUserToken = null;
        } else {
          _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        }
        final String _tmpWebUrl;
        if (_cursor.isNull(_cursorIndexOfWebUrl)) {
          _tmpWebUrl = null;
        } else {
          _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        }
        final String _tmpWebTitle;
        if (_cursor.isNull(_cursorIndexOfWebTitle)) {
          _tmpWebTitle = null;
        } else {
          _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
        }
        final Bitmap _tmpWebIcon;
        final byte[] _tmp;
        if (_cursor.isNull(_cursorIndexOfWebIcon)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfWebIcon);
        }
        _tmpWebIcon = __bitmapConverters.toBitmap(_tmp);
        final long _tmpCollectTime;
        _tmpCollectTime = _cursor.getLong(_cursorIndexOfCollectTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new WebCollectBean(_tmpUserId,_tmpUserToken,_tmpWebUrl,_tmpWebTitle,_tmpWebIcon,_tmpCollectTime,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isCollect(final String url) {
    // Runs the interface's default body with this object as receiver, so any queries it makes go
    // through the methods above.
    return WebCollectDao.DefaultImpls.isCollect(this, url);
  }

  @Override
  public void addCollect(final String url, final String title, final Bitmap icon,
      final Function1<? super Boolean, Unit> doAction) {
    // The default body gets the URL, title, icon and the callback it hands a Boolean result to.
    // Storage goes through this DAO's own methods.
    WebCollectDao.DefaultImpls.addCollect(this, url, title, icon, doAction);
  }

  @Override
  public void deleteCollect(final String url, final Function1<? super Boolean, Unit> doAction) {
    // Same delegation as addCollect; the callback receives the Boolean result from the default
    // body.
    WebCollectDao.DefaultImpls.deleteCollect(this, url, doAction);
  }

  @Override
  public void updateCollect(final String url, final String title, final Bitmap icon,
      final Function1<? super Boolean, Unit> doAction) {
    // Delegates like addCollect, passing the new title and icon along with the URL.
    WebCollectDao.DefaultImpls.updateCollect(this, url, title, icon, doAction);
  }

  // Returns an empty list because BitmapConverters is created directly in this class, so the
  // database does not have to supply a converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
