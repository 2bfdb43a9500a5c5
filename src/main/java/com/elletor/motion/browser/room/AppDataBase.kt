/*
 * Declares the Room schema: four entity tables at version 2, with Room generating the
 * implementation and one DAO accessor per table. RoomDb builds the only instance the app uses.
 */
package com.elletor.motion.browser.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.elletor.motion.browser.room.bean.BrowseGameRecord
import com.elletor.motion.browser.room.bean.WebCollectBean
import com.elletor.motion.browser.room.bean.WebHistoryBean
import com.elletor.motion.browser.room.bean.WebSearchHistoryBean
import com.elletor.motion.browser.room.dao.BrowseGameRecordDao
import com.elletor.motion.browser.room.dao.WebCollectDao
import com.elletor.motion.browser.room.dao.WebHistoryDao
import com.elletor.motion.browser.room.dao.WebSearchHistoryDao

/**
 * Version 2 must match the registered migrations. A device still holding a version-1 file needs
 * MIGRATION_1_2 in RoomDb, or Room refuses to open it. exportSchema = false means no schema JSON
 * is written at build time.
 */
@Database(
    entities = [(WebHistoryBean::class), (WebCollectBean::class), (WebSearchHistoryBean::class), (BrowseGameRecord::class)],
    version = 2,
    exportSchema = false
)
/**
 * Room applies BitmapAdapter to every entity and DAO here. The Bitmap webIcon fields of
 * WebCollectBean and WebHistoryBean have no built-in column type and depend on it.
 */
@TypeConverters(BitmapAdapter::class)
abstract class AppDataBase  : RoomDatabase() {
    abstract fun webHistoryDao(): WebHistoryDao
    abstract fun webCollectDao(): WebCollectDao
    abstract fun webSearchHistoryDao(): WebSearchHistoryDao
    abstract fun browseGameRecordDao(): BrowseGameRecordDao
}
