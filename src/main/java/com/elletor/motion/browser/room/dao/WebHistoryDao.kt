/*
 * Records visited web pages. save inserts without looking the URL up first, while updateAllByUrl
 * rewrites the title and icon on every row stored for a URL. Both skip null, blank and home-page
 * URLs.
 */
package com.elletor.motion.browser.room.dao

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.elletor.common.base.BaseApp
import com.elletor.common.ext.logE
import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.R
import com.elletor.motion.browser.room.bean.WebHistoryBean
import com.elletor.motion.browser.web.WebPageHelper

@Dao
interface WebHistoryDao {


    @Query("SELECT * FROM webhistory WHERE webUrl == (:url) LIMIT 1")
    fun queryHistoryByUrl(url: String?): WebHistoryBean?


    @Query("SELECT * FROM webhistory WHERE id == (:id) LIMIT 1")
    fun queryHistoryById(id: Long): WebHistoryBean?

    @Query("SELECT * FROM webhistory")
    fun listAll(): List<WebHistoryBean>



    @Query("SELECT * FROM webhistory WHERE webUrl == (:url)")
    fun allUrlBean(url: String?): List<WebHistoryBean>

    @Insert(onConflict = REPLACE)
    fun insert(vararg data: WebHistoryBean)

    @Delete
    fun delete(data: WebHistoryBean)

    @Update(onConflict = REPLACE)
    fun update(vararg data: WebHistoryBean)

    @Query("DELETE FROM webhistory")
    fun deleteAll()




    /**
     * saveLong defaults to the current time and becomes collectTime, and a missing icon falls back
     * to the launcher icon.
     */
    fun save(
        url: String?,
        saveLong: Long = System.currentTimeMillis(),
        titleStr: String? = "",
        icon: Bitmap? = null
    ) {

        if (url.isNullOrBlank() || WebPageHelper.isHome(url)) {
            return
        }
        logE("url:$url,title:$titleStr", "插入")
        insert(

            WebHistoryBean(
                webUrl = url,
                userId = LoginManager.uid,
                collectTime = saveLong,
                webTitle = titleStr ?: "",
                webIcon = icon ?: BitmapFactory.decodeResource(
                    BaseApp.instance.resources, R.mipmap.ic_launcher),
                userToken = LoginManager.token,
            )
        )


    }


    fun updateAllByUrl(url: String?, titleStr: String?, icon: Bitmap?) {

        // This log runs before the guard, so rejected URLs are logged too.
        logE("url:$url,title:$titleStr", "更新")

        if (url.isNullOrBlank() || WebPageHelper.isHome(url)) {
            return
        }
        val list = allUrlBean(url)
        if (list.isEmpty()) return

        // Here a missing icon falls back to the empty-URL drawable, not the launcher icon that
        // save uses.
        val webIcon = icon ?: BitmapFactory.decodeResource(
            BaseApp.instance.resources, R.drawable.ic_url_empty_icon)
        list.forEach { webHistoryBean ->
            titleStr?.let {
                if (!titleStr.isBlank()) {
                    val finalTitle = if (titleStr == webHistoryBean.webTitle) webHistoryBean.webTitle else titleStr
                    webHistoryBean.webTitle = finalTitle ?: ""
                }
            }
            if (webIcon != null) {
                webHistoryBean.webIcon = if (webIcon == webHistoryBean.webIcon) webHistoryBean.webIcon else webIcon
            }
        }
        // All rows for the URL go to Room in one update call.
        update(*list.toTypedArray())

    }
}
