/*
 * Stores bookmarked web pages keyed by URL. addCollect, updateCollect and deleteCollect each
 * reject null, empty or home-page URLs by passing false to doAction. Otherwise they pass true once
 * the lookup and write finish. isCollect and the URL query decide whether a page is already
 * bookmarked.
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
import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.R
import com.elletor.motion.browser.room.bean.WebCollectBean
import com.elletor.motion.browser.web.WebPageHelper

@Dao
interface WebCollectDao {


    @Query("SELECT * FROM webcollect WHERE webUrl == (:url) LIMIT 1")
    fun queryHistoryByUrl(url: String?): WebCollectBean?


    @Query("SELECT * FROM webcollect WHERE id == (:id) LIMIT 1")
    fun queryHistoryById(id: Long): WebCollectBean?

    @Query("SELECT * FROM webcollect")
    fun listAll(): List<WebCollectBean>



    @Query("SELECT * FROM webcollect WHERE webUrl == (:url)")
    fun allUrlBean(url: String?): List<WebCollectBean>

    /**
     * A row whose key clashes with an existing one is replaced rather than failing the insert.
     */
    @Insert(onConflict = REPLACE)
    fun insert(vararg data: WebCollectBean)

    @Delete
    fun delete(data: WebCollectBean)

    @Update(onConflict = REPLACE)
    fun update(vararg data: WebCollectBean)

    @Query("DELETE FROM webcollect")
    fun deleteAll()








    /**
     * A null URL counts as not bookmarked, without querying.
     */
    fun isCollect(url: String?): Boolean {
        if (url == null) return false
        val bean = queryHistoryByUrl(url)
        return bean != null
    }


    /**
     * The icon default decodes the placeholder drawable at call time, and an explicit null gets
     * the same placeholder below.
     */
    fun updateCollect(url: String?,
        title: String? = "",
        icon: Bitmap? = BitmapFactory.decodeResource(BaseApp.instance.resources, R.drawable.ic_url_empty_icon),
        doAction: ((Boolean) -> Unit)? = null
    ) {
        if (url.isNullOrEmpty() || WebPageHelper.isHome(url)) {
            doAction?.invoke(false)
            return
        }
        val compressIcon = icon ?: BitmapFactory.decodeResource(BaseApp.instance.resources, R.drawable.ic_url_empty_icon)
        val compressTitle = title ?: ""



        // Only an existing bookmark changes: its title and icon are set to the given values. When
        // no row matches, nothing is written, yet doAction still gets true.
        queryHistoryByUrl(url)?.apply {

            webTitle = if (compressTitle == webTitle) webTitle else compressTitle
            webIcon = if (compressIcon == webIcon) webIcon else compressIcon
        }?.let { update(it) }


        doAction?.invoke(true)


    }


    fun addCollect(url: String?,
        title: String? = "",
        icon: Bitmap? = BitmapFactory.decodeResource(BaseApp.instance.resources, R.drawable.ic_url_empty_icon),
        doAction: ((Boolean) -> Unit)? = null
    ) {


        if (url.isNullOrEmpty() || WebPageHelper.isHome(url)) {
            doAction?.invoke(false)
            return
        }


        // An already bookmarked URL reports success without touching its stored title, icon or
        // collectTime.
        if (isCollect(url)) {
            doAction?.invoke(true)
            return
        }

        val compressIcon = icon ?: BitmapFactory.decodeResource(BaseApp.instance.resources, R.drawable.ic_url_empty_icon)

        // userId and userToken are read from LoginManager at the moment of bookmarking.
        insert(
            WebCollectBean(
                userId = LoginManager.uid,
                userToken = LoginManager.token,
                webUrl = url,
                webTitle = title ?: "",
                webIcon = compressIcon,
                collectTime = System.currentTimeMillis(),

            )
        )

        doAction?.invoke(true)


    }


    fun deleteCollect(url: String?, doAction: ((Boolean) -> Unit)? = null) {
        if (url.isNullOrEmpty() || WebPageHelper.isHome(url)) {
            doAction?.invoke(false)
            return
        }
        // Removes only the first row matching the URL; a missing bookmark still reports true.
        queryHistoryByUrl(url)?.let { delete(it) }
        doAction?.invoke(true)
    }
}
