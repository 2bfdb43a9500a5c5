/*
 * Keeps search terms with the time each was last searched. addContent refreshes the time of a
 * known term or inserts a new one. queryHistoryByCount therefore returns terms newest first, so a
 * count of 10 gives the ten most recent.
 */
package com.elletor.motion.browser.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.room.bean.WebSearchHistoryBean

@Dao
interface WebSearchHistoryDao {


    @Query("SELECT * FROM WebSearchHistory WHERE content == (:searchContent) LIMIT 1")
    fun queryHistoryByContent(searchContent: String?): WebSearchHistoryBean?


    @Query("SELECT * FROM WebSearchHistory ORDER BY searchTime DESC LIMIT :count")
    fun queryHistoryByCount(count: Int): List<WebSearchHistoryBean>

    @Query("SELECT * FROM WebSearchHistory ")
    fun listAll(): List<WebSearchHistoryBean>


    @Insert(onConflict = REPLACE)
    fun insert(vararg data: WebSearchHistoryBean)

    @Delete
    fun delete(data: WebSearchHistoryBean)

    @Update(onConflict = REPLACE)
    fun update(vararg data: WebSearchHistoryBean)

    @Query("DELETE FROM WebSearchHistory")
    fun deleteAll()


    fun isSearch(content: String?): Boolean {
        // A null term is never looked up and counts as unsearched.
        if (content == null) return false
        return queryHistoryByContent(content) != null
    }


    fun addContent(
        content: String?,
        doAction: ((Boolean) -> Unit)? = null
    ) {
        if (content.isNullOrEmpty()) {
            doAction?.invoke(false)
            return
        }

        // A repeated term is looked up twice, once here and once to refresh its time. Searching a
        // term again moves it to the top of queryHistoryByCount.
        if (isSearch(content)) {
            queryHistoryByContent(content)?.apply {
                searchTime = System.currentTimeMillis()
            }?.let {
                update(it)
            }
        } else {
            // userId and userToken come from LoginManager at the time of the first search only.
            insert(
                WebSearchHistoryBean(
                    content = content,
                    searchTime = System.currentTimeMillis(),
                    userId = LoginManager.uid,
                    userToken = LoginManager.token,
                )
            )

        }
        doAction?.invoke(true)

    }



    fun deleteCollect(content: String?, doAction: ((Boolean) -> Unit)? = null) {
        if (content.isNullOrEmpty()) {
            doAction?.invoke(false)
            return
        }
        // Deletes the first row holding this term; doAction gets true whether or not a row
        // existed.
        queryHistoryByContent(content)?.apply {
            delete(this)
        }
        doAction?.invoke(true)
    }
}
