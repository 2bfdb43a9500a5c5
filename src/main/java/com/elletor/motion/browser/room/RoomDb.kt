/*
 * Builds one process-wide database file named "AppDataBase" on first use and hands out its four
 * DAOs as lazy properties. Reading any DAO property forces db to be built. Room runs MIGRATION_1_2
 * when it first opens a file stored at version 1.
 */
package com.elletor.motion.browser.room

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.elletor.motion.browser.base.App
import com.elletor.motion.browser.room.dao.BrowseGameRecordDao
import com.elletor.motion.browser.room.dao.WebCollectDao
import com.elletor.motion.browser.room.dao.WebHistoryDao
import com.elletor.motion.browser.room.dao.WebSearchHistoryDao

object RoomDb {

    /**
     * The default lazy is synchronized, so concurrent first callers get the same instance.
     * App.instance must already be set when this first runs.
     */
    val db: AppDataBase by lazy {
        // 更新数据库版本后，需要在此处添加对应的迁移，否则会报错
        Room.databaseBuilder(App.instance, AppDataBase::class.java, "AppDataBase")
            .addMigrations(MIGRATION_1_2)
            .build()
    }

    /**
     * Declared after db but read inside db's lazy block, which only runs after the object has
     * initialized this field. A non-lazy db would see it still null.
     */
    private val MIGRATION_1_2 = object : Migration(1,2){
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column names, types and NOT NULL flags must match BrowseGameRecord, because Room
            // checks the table against the entity after migrating. IF NOT EXISTS makes a repeated
            // run harmless.
            database.execSQL("CREATE TABLE IF NOT EXISTS `BrowseGameRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL DEFAULT 0, `gameName` TEXT NOT NULL DEFAULT '', `gameIconUrl` TEXT NOT NULL DEFAULT '',`gameUrl` TEXT NOT NULL DEFAULT '',`time` INTEGER NOT NULL DEFAULT 0, `updateTime` INTEGER NOT NULL DEFAULT 0, `playTime` INTEGER NOT NULL DEFAULT 1)")
        }
    }

    val webHistoryDao: WebHistoryDao by lazy { db.webHistoryDao() }
    val webCollectDao: WebCollectDao by lazy { db.webCollectDao() }
    val webSearchHistoryDao: WebSearchHistoryDao by lazy { db.webSearchHistoryDao() }
    val browseGameRecordDao: BrowseGameRecordDao by lazy { db.browseGameRecordDao() }
}
