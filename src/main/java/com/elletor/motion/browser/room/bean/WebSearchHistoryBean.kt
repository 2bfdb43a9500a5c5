/*
 * Row type for the WebSearchHistory table, one search query per row with its time and owning user,
 * also Parcelable. userId and userToken come from LoginManager when an instance is created.
 * searchTime defaults to 0. id 0 lets Room generate the key. The parcel format is the constructor
 * order.
 */
package com.elletor.motion.browser.room.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.elletor.common.login.LoginManager

/**
 * Fields carry no column annotations except userId, so Room names each column after its property.
 */
@Entity(tableName = "WebSearchHistory")
class WebSearchHistoryBean (
    var content: String = "",
    var searchTime: Long = 0,
    @ColumnInfo(name = "userId")
    var userId: Long = LoginManager.uid,
    var userToken: String = LoginManager.token,
    @PrimaryKey(autoGenerate = true) var id: Long = 0
) : Parcelable{

    override fun describeContents() = 0

    /**
     * Order is content, searchTime, userId, userToken, id, matching the constructor so
     * createFromParcel can pass values positionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(content)
        writeLong(searchTime)
        writeLong(userId)
        writeString(userToken)
        writeLong(id)
    }

    class Creator : Parcelable.Creator<WebSearchHistoryBean> {
        /**
         * The !! calls are safe only while writeToParcel keeps writing non-null strings at these
         * two positions.
         */
        override fun createFromParcel(source: Parcel): WebSearchHistoryBean = WebSearchHistoryBean(
            source.readString()!!,
            source.readLong(),
            source.readLong(),
            source.readString()!!,
            source.readLong()
        )

        override fun newArray(size: Int): Array<WebSearchHistoryBean?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field for the Android Parcelable lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WebSearchHistoryBean> = Creator()
    }
}
