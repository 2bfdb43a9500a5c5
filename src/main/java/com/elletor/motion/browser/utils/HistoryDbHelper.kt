/*
 * Opens history.db, which holds a history table keyed by visit time and a topsite view listing
 * each URL visited more than twice, most visited first.
 */
package com.elletor.motion.browser.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class HistoryDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("CREATE TABLE history (time INTEGER PRIMARY KEY,title TEXT,url TEXT )")

        db?.apply {
            execSQL("create view topsite as select url, title,count(url) as c from history  group by url having c > 2 order by c DESC")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Any version change drops the view and the table and then rebuilds them, so stored
        // history is discarded on upgrade.
        db?.execSQL("DROP VIEW  IF EXISTS topsite")
        db?.execSQL("DROP TABLE IF EXISTS history")
        onCreate(db)
    }


    companion object {
        const val DATABASE_VERSION = 3
        const val DATABASE_NAME = "history.db"
    }
}
