/*
 * Keeps search-history entries in the WebSearchHistory table and reads them back as
 * WebSearchHistoryBean objects through Room. The constructor sets up insert, delete and update
 * adapters and a shared delete-all statement on one RoomDatabase. Each write runs in its own
 * transaction, and each read maps cursor rows to beans before closing the cursor and releasing the
 * query. Besides the full listing and an exact lookup by content, one query returns the newest
 * entries by searchTime. isSearch, addContent and deleteCollect hand off to the interface's
 * default bodies with this instance.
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

import com.elletor.motion.browser.room.bean.WebSearchHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebSearchHistoryDao_Impl implements WebSearchHistoryDao {
  /**
   * Database that the adapters, the shared statement and the queries run against, and that owns
   * the write transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WebSearchHistoryBean> __insertionAdapterOfWebSearchHistoryBean;

  private final EntityDeletionOrUpdateAdapter<WebSearchHistoryBean> __deletionAdapterOfWebSearchHistoryBean;

  private final EntityDeletionOrUpdateAdapter<WebSearchHistoryBean> __updateAdapterOfWebSearchHistoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WebSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWebSearchHistoryBean = new EntityInsertionAdapter<WebSearchHistoryBean>(__db) {
      // Binds values in the INSERT column order, with the id last so that nullif can see it. With
      // the framework statement a null content or token makes bindString throw.
      @Override
      protected void bind(SupportSQLiteStatement stmt, WebSearchHistoryBean entity) {
        stmt.bindString(1, entity.getContent());
        stmt.bindLong(2, entity.getSearchTime());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindString(4, entity.getUserToken());
        stmt.bindLong(5, entity.getId());
      }

      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL, letting the table assign the key. A nonzero id is used as
        // given, and a clash replaces the existing row.
        return "INSERT OR REPLACE INTO `WebSearchHistory` (`content`,`searchTime`,`userId`,`userToken`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }
    };
    // Deletes by id only; content and the other fields are ignored.
    this.__deletionAdapterOfWebSearchHistoryBean = new EntityDeletionOrUpdateAdapter<WebSearchHistoryBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, WebSearchHistoryBean entity) {
        stmt.bindLong(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `WebSearchHistory` WHERE `id` = ?";
      }
    };
    // The id is bound twice: index 5 for the SET list and index 6 for the WHERE match, so an
    // updated row keeps its key.
    this.__updateAdapterOfWebSearchHistoryBean = new EntityDeletionOrUpdateAdapter<WebSearchHistoryBean>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, WebSearchHistoryBean entity) {
        stmt.bindString(1, entity.getContent());
        stmt.bindLong(2, entity.getSearchTime());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindString(4, entity.getUserToken());
        stmt.bindLong(5, entity.getId());
        stmt.bindLong(6, entity.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT turns a constraint violation into an error that undoes this statement's change.
        return "UPDATE OR ABORT `WebSearchHistory` SET `content` = ?,`searchTime` = ?,`userId` = ?,`userToken` = ?,`id` = ? WHERE `id` = ?";
      }
    };
    // Prepared once and reused by deleteAll through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WebSearchHistory";
        return _query;
      }
    };
  }

  /**
   * Writes all beans in one transaction. An exception before setTransactionSuccessful leaves none
   * of them stored.
   */
  @Override
  public void insert(final WebSearchHistoryBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWebSearchHistoryBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the bean's id inside a transaction. No match removes nothing and is not
   * an error.
   */
  @Override
  public void delete(final WebSearchHistoryBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWebSearchHistoryBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies each bean's update in one transaction, so either all take effect or none do.
   */
  @Override
  public void update(final WebSearchHistoryBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWebSearchHistoryBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table. The shared statement goes back in the outer finally even if the delete or
   * the transaction throws.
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
   * Returns all rows in no fixed order, since there is no ORDER BY. An empty table yields an empty
   * list.
   */
  @Override
  public List<WebSearchHistoryBean> listAll() {
    final String _sql = "SELECT * FROM WebSearchHistory ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Cursor and query are freed in finally on both the normal and the throwing path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once. getColumnIndexOrThrow fails fast if the result lacks
      // one.
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<WebSearchHistoryBean> _result = new ArrayList<WebSearchHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebSearchHistoryBean _item;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Locals go to the constructor in the order content, searchTime, userId, userToken, id.
        _item = new WebSearchHistoryBean(_tmpContent,_tmpSearchTime,_tmpUserId,_tmpUserToken,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row whose content equals the argument exactly, or returns null when none matches. If
   * the same text was stored more than once, only one of those rows comes back.
   */
  @Override
  public WebSearchHistoryBean queryHistoryByContent(final String content) {
    final String _sql = "SELECT * FROM WebSearchHistory WHERE content == (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, content);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final WebSearchHistoryBean _result;
      if(_cursor.moveToFirst()) {
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new WebSearchHistoryBean(_tmpContent,_tmpSearchTime,_tmpUserId,_tmpUserToken,_tmpId);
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
   * Returns at most count rows, newest searchTime first. With 8 rows and count 5, the five latest
   * come back; count 0 gives an empty list, and a negative count lifts the limit in SQLite,
   * returning every row.
   */
  @Override
  public List<WebSearchHistoryBean> queryHistoryByCount(final int count) {
    final String _sql = "SELECT * FROM WebSearchHistory ORDER BY searchTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int count is widened to long for the LIMIT placeholder.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<WebSearchHistoryBean> _result = new ArrayList<WebSearchHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebSearchHistoryBean _item;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserToken;
        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new WebSearchHistoryBean(_tmpContent,_tmpSearchTime,_tmpUserId,_tmpUserToken,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Delegates to the Kotlin interface's default implementations.
  @Override
  public boolean isSearch(final String content) {
    // This instance is passed in, so any DAO calls the default body makes, such as the lookups and
    // writes above, run on this class.
    return WebSearchHistoryDao.DefaultImpls.isSearch(this, content);
  }

  @Override
  public void addContent(final String content, final Function1<? super Boolean, Unit> doAction) {
    WebSearchHistoryDao.DefaultImpls.addContent(this, content, doAction);
  }

  @Override
  public void deleteCollect(final String content, final Function1<? super Boolean, Unit> doAction) {
    WebSearchHistoryDao.DefaultImpls.deleteCollect(this, content, doAction);
  }

  /**
   * Lists no classes, since no type converter is used by this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
