/*
 * Defines the concrete Room database over four tables: WebHistory, WebCollect, WebSearchHistory
 * and BrowseGameRecord. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and
 * validates those tables at schema version 2, then passes it to the configured SQLite open-helper
 * factory. onOpen stores the opened database and starts the invalidation tracker, which watches
 * the same four table names. clearAllTables empties all four tables in one transaction and then
 * compacts the file, and each DAO accessor builds its implementation on first use and caches it in
 * a volatile field for later callers.
 */
package com.elletor.motion.browser.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elletor.motion.browser.room.dao.BrowseGameRecordDao;
import com.elletor.motion.browser.room.dao.BrowseGameRecordDao_Impl;
import com.elletor.motion.browser.room.dao.WebCollectDao;
import com.elletor.motion.browser.room.dao.WebCollectDao_Impl;
import com.elletor.motion.browser.room.dao.WebHistoryDao;
import com.elletor.motion.browser.room.dao.WebHistoryDao_Impl;
import com.elletor.motion.browser.room.dao.WebSearchHistoryDao;
import com.elletor.motion.browser.room.dao.WebSearchHistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Each DAO field starts null and is set once by its accessor below; volatile makes the fully
  // built object visible to threads that read it outside the lock.
  private volatile BrowseGameRecordDao _browseGameRecordDao;

  private volatile WebCollectDao _webCollectDao;

  private volatile WebHistoryDao _webHistoryDao;

  private volatile WebSearchHistoryDao _webSearchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 is the schema version; the first hash string passed after the delegate is the same
    // literal that createAllTables writes into room_master_table, so the two must change together
    // whenever a table definition changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // webIcon is the only column here declared NOT NULL without a DEFAULT, so every insert
        // must supply icon bytes; the validation map below records it with a null default to
        // match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WebHistory` (`userId` INTEGER NOT NULL DEFAULT 0, `userToken` TEXT NOT NULL DEFAULT '', `webUrl` TEXT NOT NULL DEFAULT '', `webTitle` TEXT NOT NULL DEFAULT '', `webIcon` BLOB NOT NULL, `collectTime` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Same column layout as WebHistory, and its validation block repeats it column for column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WebCollect` (`userId` INTEGER NOT NULL DEFAULT 0, `userToken` TEXT NOT NULL DEFAULT '', `webUrl` TEXT NOT NULL DEFAULT '', `webTitle` TEXT NOT NULL DEFAULT '', `webIcon` BLOB NOT NULL, `collectTime` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WebSearchHistory` (`content` TEXT NOT NULL DEFAULT '', `searchTime` INTEGER NOT NULL DEFAULT 0, `userId` INTEGER NOT NULL DEFAULT 0, `userToken` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // playTime defaults to 1 rather than 0, and its validation entry must carry the same
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BrowseGameRecord` (`gameName` TEXT NOT NULL DEFAULT '', `gameIconUrl` TEXT NOT NULL DEFAULT '', `gameUrl` TEXT NOT NULL DEFAULT '', `time` INTEGER NOT NULL DEFAULT 0, `updateTime` INTEGER NOT NULL DEFAULT 0, `playTime` INTEGER NOT NULL DEFAULT 1, `userId` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running this again
        // overwrites the stored identity hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1590f6035490f9d546c0800964b8aa6e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the four entity tables and leaves room_master_table in place; registered
        // callbacks are then told through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `WebHistory`");
        db.execSQL("DROP TABLE IF EXISTS `WebCollect`");
        db.execSQL("DROP TABLE IF EXISTS `WebSearchHistory`");
        db.execSQL("DROP TABLE IF EXISTS `BrowseGameRecord`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both see the opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks the tables in turn and returns a failure for the first mismatch, naming the entity
      // class and printing the expected and found TableInfo; tables after a failing one are not
      // checked. TableInfo.Column takes name, SQL type, NOT NULL flag, primary-key position (0
      // means not in the key) and default value as SQL text, and every entry must agree with the
      // CREATE statements above.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsWebHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsWebHistory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebHistory.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebHistory.put("webUrl", new TableInfo.Column("webUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebHistory.put("webTitle", new TableInfo.Column("webTitle", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebHistory.put("webIcon", new TableInfo.Column("webIcon", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebHistory.put("collectTime", new TableInfo.Column("collectTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // id is the only column with primary-key position 1, matching its INTEGER PRIMARY KEY
        // AUTOINCREMENT declaration; the empty foreign-key and index sets record that none are
        // expected.
        _columnsWebHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebHistory = new TableInfo("WebHistory", _columnsWebHistory, _foreignKeysWebHistory, _indicesWebHistory);
        // Reads the table's actual schema from the open database for the comparison.
        final TableInfo _existingWebHistory = TableInfo.read(db, "WebHistory");
        if (!_infoWebHistory.equals(_existingWebHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "WebHistory(com.elletor.motion.browser.room.bean.WebHistoryBean).\n"
                  + " Expected:\n" + _infoWebHistory + "\n"
                  + " Found:\n" + _existingWebHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsWebCollect = new HashMap<String, TableInfo.Column>(7);
        _columnsWebCollect.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebCollect.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebCollect.put("webUrl", new TableInfo.Column("webUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebCollect.put("webTitle", new TableInfo.Column("webTitle", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebCollect.put("webIcon", new TableInfo.Column("webIcon", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebCollect.put("collectTime", new TableInfo.Column("collectTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebCollect.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebCollect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebCollect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebCollect = new TableInfo("WebCollect", _columnsWebCollect, _foreignKeysWebCollect, _indicesWebCollect);
        final TableInfo _existingWebCollect = TableInfo.read(db, "WebCollect");
        if (!_infoWebCollect.equals(_existingWebCollect)) {
          return new RoomOpenHelper.ValidationResult(false, "WebCollect(com.elletor.motion.browser.room.bean.WebCollectBean).\n"
                  + " Expected:\n" + _infoWebCollect + "\n"
                  + " Found:\n" + _existingWebCollect);
        }
        // Each map is sized to its table's column count: 7 for the two web tables, 5 here and 8
        // for BrowseGameRecord.
        final HashMap<String, TableInfo.Column> _columnsWebSearchHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsWebSearchHistory.put("content", new TableInfo.Column("content", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebSearchHistory.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebSearchHistory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebSearchHistory.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWebSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebSearchHistory = new TableInfo("WebSearchHistory", _columnsWebSearchHistory, _foreignKeysWebSearchHistory, _indicesWebSearchHistory);
        final TableInfo _existingWebSearchHistory = TableInfo.read(db, "WebSearchHistory");
        if (!_infoWebSearchHistory.equals(_existingWebSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "WebSearchHistory(com.elletor.motion.browser.room.bean.WebSearchHistoryBean).\n"
                  + " Expected:\n" + _infoWebSearchHistory + "\n"
                  + " Found:\n" + _existingWebSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsBrowseGameRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsBrowseGameRecord.put("gameName", new TableInfo.Column("gameName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseGameRecord.put("gameIconUrl", new TableInfo.Column("gameIconUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseGameRecord.put("gameUrl", new TableInfo.Column("gameUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseGameRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseGameRecord.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // The default "1" must match DEFAULT 1 in the CREATE statement, or validation reports a
        // mismatch.
        _columnsBrowseGameRecord.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseGameRecord.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseGameRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrowseGameRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrowseGameRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrowseGameRecord = new TableInfo("BrowseGameRecord", _columnsBrowseGameRecord, _foreignKeysBrowseGameRecord, _indicesBrowseGameRecord);
        final TableInfo _existingBrowseGameRecord = TableInfo.read(db, "BrowseGameRecord");
        if (!_infoBrowseGameRecord.equals(_existingBrowseGameRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "BrowseGameRecord(com.elletor.motion.browser.room.bean.BrowseGameRecord).\n"
                  + " Expected:\n" + _infoBrowseGameRecord + "\n"
                  + " Found:\n" + _existingBrowseGameRecord);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1590f6035490f9d546c0800964b8aa6e", "ebc7053df197f1eaa02a55a2e8e1a89e");
    // The database file name from the Room configuration and the callback built above go into the
    // SQLite configuration; the factory from the same Room configuration decides which open-helper
    // implementation comes back.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the four listed table names are tracked
    // for change notifications; a new table must be added to this list before observers hear about
    // its changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WebHistory","WebCollect","WebSearchHistory","BrowseGameRecord");
  }

  @Override
  public void clearAllTables() {
    // Fails the call on the main thread unless the database allows main-thread queries, since the
    // deletes and VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so on an exception none of the tables is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WebHistory`");
      _db.execSQL("DELETE FROM `WebCollect`");
      _db.execSQL("DELETE FROM `WebSearchHistory`");
      _db.execSQL("DELETE FROM `BrowseGameRecord`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception; if setTransactionSuccessful was not reached, the transaction
      // rolls back.
      super.endTransaction();
      // Forces a full WAL checkpoint and closes the cursor at once, since only the side effect is
      // wanted; VACUUM then rebuilds the file only when no transaction is still open, because
      // SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WebHistoryDao.class, WebHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WebCollectDao.class, WebCollectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WebSearchHistoryDao.class, WebSearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrowseGameRecordDao.class, BrowseGameRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, and getAutoMigrations below likewise returns an empty
    // list, so no migration comes from this class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public WebHistoryDao webHistoryDao() {
    // Fast path without locking once the DAO exists.
    if (_webHistoryDao != null) {
      return _webHistoryDao;
    } else {
      // The second null check stops two threads that both missed the fast path from each building
      // an instance, so this class creates only one WebHistoryDao_Impl per database object.
      synchronized(this) {
        if(_webHistoryDao == null) {
          _webHistoryDao = new WebHistoryDao_Impl(this);
        }
        return _webHistoryDao;
      }
    }
  }

  @Override
  public WebCollectDao webCollectDao() {
    if (_webCollectDao != null) {
      return _webCollectDao;
    } else {
      // The lock is the same database object the other accessors use, so first-time creation of
      // different DAOs runs one at a time.
      synchronized(this) {
        if(_webCollectDao == null) {
          _webCollectDao = new WebCollectDao_Impl(this);
        }
        return _webCollectDao;
      }
    }
  }

  @Override
  public WebSearchHistoryDao webSearchHistoryDao() {
    if (_webSearchHistoryDao != null) {
      return _webSearchHistoryDao;
    } else {
      // Same double-checked creation, caching a single WebSearchHistoryDao_Impl.
      synchronized(this) {
        if(_webSearchHistoryDao == null) {
          _webSearchHistoryDao = new WebSearchHistoryDao_Impl(this);
        }
        return _webSearchHistoryDao;
      }
    }
  }

  @Override
  public BrowseGameRecordDao browseGameRecordDao() {
    if (_browseGameRecordDao != null) {
      return _browseGameRecordDao;
    } else {
      // Same double-checked creation, caching a single BrowseGameRecordDao_Impl.
      synchronized(this) {
        if(_browseGameRecordDao == null) {
          _browseGameRecordDao = new BrowseGameRecordDao_Impl(this);
        }
        return _browseGameRecordDao;
      }
    }
  }
}
