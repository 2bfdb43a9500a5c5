/*
 * Tracks which game URLs were played and how often. addRecord looks the URL up, then either
 * inserts a fresh record or raises the existing record's play count and refreshes updateTime,
 * which listAllByDesc sorts on. These non-suspend Room calls run on the calling thread.
 */
package com.elletor.motion.browser.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.room.bean.BrowseGameRecord

@Dao
interface BrowseGameRecordDao {


    /**
     * The most recently played games first: updateTime is set on every play.
     */
    @Query("SELECT * FROM browsegamerecord ORDER BY updateTime DESC")
    fun listAllByDesc(): List<BrowseGameRecord>

    @Query("SELECT * FROM browsegamerecord")
    fun listAll(): List<BrowseGameRecord>


    /**
     * Returns the first matching row, or null when the URL has never been recorded.
     */
    @Query("SELECT * FROM browsegamerecord WHERE gameUrl == (:gameUrl) LIMIT 1")
    fun queryRecordByUrl(gameUrl: String?): BrowseGameRecord?


    @Insert
    fun insert(vararg data: BrowseGameRecord)

    @Delete
    fun delete(data: BrowseGameRecord)

    @Update
    fun update(vararg data: BrowseGameRecord)


    @Query("DELETE FROM browsegamerecord")
    fun deleteAll()


    fun addRecord(gameUrl: String?, gameIconUrl: String?, gameName: String?, doAction: ((Boolean) -> Unit)? = null) {
        if (gameUrl.isNullOrEmpty()) {
            doAction?.invoke(false)
            return
        }
        val record = queryRecordByUrl(gameUrl)

        // On the first play the record starts with playTime 1 and creation and update times both
        // taken now; userId is set only here.
        if (record == null) {
            insert(
                BrowseGameRecord(
                    gameName = gameName.orEmpty(),
                    gameIconUrl = gameIconUrl.orEmpty(),
                    gameUrl = gameUrl,
                    time = System.currentTimeMillis(),
                    updateTime = System.currentTimeMillis(),
                    playTime = 1,
                    userId = LoginManager.uid,
                )
            )
            doAction?.invoke(true)
        } else {
            // On a repeat play, a third visit raises playTime from 2 to 3; a null name or icon
            // overwrites the stored value with an empty string.
            record.apply {
                playTime += 1
                this.gameName = gameName.orEmpty()
                this.gameIconUrl = gameIconUrl.orEmpty()
                updateTime = System.currentTimeMillis()
            }
            update(record)
            doAction?.invoke(true)
        }


    }



}
