/*
 * Row type for the BrowseGameRecord table, one row per browsed game, also passable between
 * components as a Parcelable. Defaults stamp time and updateTime with the current clock and set
 * playTime to 1. userId defaults to LoginManager.uid read at construction, and id to 0 so Room
 * assigns a key on insert. writeToParcel and Creator.createFromParcel must keep the same field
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
 * 浏览的游戏记录
 */
@Entity(tableName = "BrowseGameRecord")
class BrowseGameRecord(
    var gameName: String = "",
    var gameIconUrl: String = "",
    var gameUrl: String = "",
    var time: Long = System.currentTimeMillis(),
    var updateTime: Long = System.currentTimeMillis(),
    var playTime: Long = 1,
    @ColumnInfo(name = "userId")
    var userId: Long = LoginManager.uid,
    @PrimaryKey(autoGenerate = true) var id: Long = 0
) : Parcelable {

    /**
     * Writes fields in constructor-parameter order, so createFromParcel can pass them back
     * positionally. Adding a field means changing both in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(gameName)
        writeString(gameIconUrl)
        writeString(gameUrl)
        writeLong(time)
        writeLong(updateTime)
        writeLong(playTime)
        writeLong(userId)
        writeLong(id)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<BrowseGameRecord> {
        /**
         * Values are read in write order: three strings, then longs for time, updateTime,
         * playTime, userId and id. The !! holds because writeToParcel only writes non-null
         * strings.
         */
        override fun createFromParcel(source: Parcel): BrowseGameRecord = BrowseGameRecord(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readLong(),
            source.readLong(),
            source.readLong(),
            source.readLong(),
            source.readLong()
        )

        override fun newArray(size: Int): Array<BrowseGameRecord?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowseGameRecord> = Creator()
    }
}
