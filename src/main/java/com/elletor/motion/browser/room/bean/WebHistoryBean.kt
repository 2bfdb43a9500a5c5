/*
 * Row type for the WebHistory table, one visited page per row with its URL, title and icon, also
 * Parcelable. The column set and defaults match WebCollectBean: login uid and token captured at
 * construction, and a placeholder icon decoded whenever none is given. collectTime starts at 0 and
 * is the only time field, so callers must fill it for visits. writeToParcel and Creator stay in
 * constructor order.
 */
package com.elletor.motion.browser.room.bean

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.elletor.common.base.BaseApp
import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.R

/**
 * Room persists webIcon through the database's BitmapAdapter. Without that converter this Bitmap
 * field has no column type.
 */
@Entity(tableName = "WebHistory")
class WebHistoryBean (
    @ColumnInfo(name = "userId")
    var userId: Long = LoginManager.uid,
    var userToken: String = LoginManager.token,
    var webUrl: String = "",
    var webTitle: String = "",
    var webIcon: Bitmap = BitmapFactory.decodeResource(BaseApp.instance.resources, R.drawable.ic_url_empty_icon),
    var collectTime: Long = 0,
    @PrimaryKey(autoGenerate = true) var id: Long = 0
) : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(userId)
        writeString(userToken)
        writeString(webUrl)
        writeString(webTitle)
        // The full pixel data of webIcon goes into the parcel, so large icons make it much bigger.
        writeParcelable(webIcon, flags)
        writeLong(collectTime)
        writeLong(id)
    }

    class Creator : Parcelable.Creator<WebHistoryBean> {
        /**
         * Consumes values in exactly writeToParcel's sequence: long, three strings, bitmap, two
         * longs. Reordering either side shifts every later field.
         */
        override fun createFromParcel(source: Parcel): WebHistoryBean = WebHistoryBean(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readParcelable<Bitmap>(WebHistoryBean::class.java.classLoader)!!,
            source.readLong(),
            source.readLong()
        )

        override fun newArray(size: Int): Array<WebHistoryBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebHistoryBean> = Creator()
    }
}
