/*
 * Stores one bookmark's icon URL, pinned flag, title and URL, and writes them to a Parcel in that
 * fixed order. The Creator reads them back in the same order.
 */
package com.elletor.motion.browser.bean

import android.os.Parcel
import android.os.Parcelable

data class Bookmark(
    val icon_url:String="",
    val pinned:Boolean=false,
    val title:String="",
    val url:String=""
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon_url)
        // The flag is written as an int, 1 for pinned and 0 otherwise; on reading, any nonzero
        // value counts as true.
        dest.writeInt(if (pinned) 1 else 0)
        dest.writeString(title)
        dest.writeString(url)
    }

    class Creator : Parcelable.Creator<Bookmark> {
        /**
         * Reads must follow writeToParcel's order exactly; the !! throws if a string read from the
         * parcel is null.
         */
        override fun createFromParcel(parcel: Parcel) = Bookmark(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Bookmark?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bookmark> = Creator()
    }


}
